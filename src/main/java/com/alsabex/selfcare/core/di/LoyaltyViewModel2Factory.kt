package com.alsabex.selfcare.core.di

import app.args.ValueArray
import app.loyalty.badges.LoyaltyViewModel2
import app.network.api.LoyaltyChallengeApi
import org.koin.core.scope.Scope

/**
 * Builds a LoyaltyViewModel2 from the scope's LoyaltyChallengeApi; parameters are ignored.
 */
internal object LoyaltyViewModel2Factory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return LoyaltyViewModel2(scope.get<LoyaltyChallengeApi>())
    }
}
