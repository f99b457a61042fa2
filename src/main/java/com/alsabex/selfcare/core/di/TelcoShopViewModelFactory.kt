package com.alsabex.selfcare.core.di

import app.args.ValueArray
import config.ServiceLocator
import roaming.RoamingChecker
import app.mapping2.AccountService
import app.pages.PageRepository
import app.prefs.UserPreferences
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.TelcoShopViewModel
import org.koin.core.scope.Scope

/**
 * Builds a TelcoShopViewModel; parameters are ignored.
 */
internal object TelcoShopViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        // RoamingChecker comes from ServiceLocator, not the Koin scope, so it resolves outside this
        // scope's definitions.
        return TelcoShopViewModel(scope.get<PageRepository>(), scope.get<AccountService>(), scope.get<UserPreferences>(), ServiceLocator.get(RoamingChecker::class.java))
    }
}
