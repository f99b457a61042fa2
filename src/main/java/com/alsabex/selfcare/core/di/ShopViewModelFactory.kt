/*
 * Despite the object's name, each invoke builds a DashboardViewModel from a ShopApiProvider and an
 * AccountService, both resolved without a qualifier from the passed scope.
 */
package com.alsabex.selfcare.core.di

import app.mapping2.AccountService
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import app.shop.DashboardViewModel
import shop.ShopApiProvider

/** Koin view model definition creating [DashboardViewModel]. */
internal object ShopViewModelFactory : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(scope: Any, params: Any): Any {
        // ShopApiProvider must come first and AccountService second, matching the constructor
        // positions.
        return DashboardViewModel(
            ((scope as Scope).get(ShopApiProvider::class, null, null) as ShopApiProvider),
            scope.get(AccountService::class, null, null) as AccountService
        )
    }
}
