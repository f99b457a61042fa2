package com.alsabex.selfcare.core.di

import app.args.ValueArray
import app.network.api.AccountPlanApi
import app.subscription2.SubscriptionViewModel
import org.koin.core.scope.Scope

/**
 * Builds a SubscriptionViewModel from the scope's AccountPlanApi; parameters are ignored.
 */
internal object SubscriptionViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return SubscriptionViewModel(scope.get<AccountPlanApi>())
    }
}
