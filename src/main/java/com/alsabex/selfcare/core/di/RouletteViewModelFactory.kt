package com.alsabex.selfcare.core.di

import app.args.ValueArray
import app.loyalty.badges.RouletteViewModel
import app.network.api.LoyaltyChallengeApi
import org.koin.core.scope.Scope

/**
 * Builds a RouletteViewModel from the scope's LoyaltyChallengeApi; parameters are ignored.
 */
internal object RouletteViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return RouletteViewModel(scope.get<LoyaltyChallengeApi>())
    }
}
