package com.alsabex.selfcare.core.di

import app.args.ValueArray
import app.mapping2.AccountService
import app.shop.DashboardViewModel
import shop.ShopApiProvider
import org.koin.core.scope.Scope

/**
 * Builds the shop DashboardViewModel, which has the same class name as the one built in
 * DashboardViewModelFactory but a different package.
 */
internal object ShopDashboardViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return DashboardViewModel(scope.get<ShopApiProvider>(), scope.get<AccountService>())
    }
}
