/*
 * Builds a LoyaltyViewModel from the scope's VelriVelApi and LoyaltyChallengeApi, passed in that
 * constructor order; the parameter array is ignored.
 */
package com.alsabex.selfcare.core.di

import app.args.ValueArray
import app.loyalty.badges.LoyaltyViewModel
import app.network.api.LoyaltyChallengeApi
import com.alsabex.selfcare.noncircles.ui.velrivel.api.VelriVelApi
import org.koin.core.scope.Scope

internal object LoyaltyViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        val loyaltyChallengeApi = scope.get<LoyaltyChallengeApi>()
        return LoyaltyViewModel(scope.get<VelriVelApi>(), loyaltyChallengeApi)
    }
}
