/*
 * Builds an OffersViewModel from the PageRepository resolved in the given Koin scope, ignoring the
 * parameter array it receives.
 */
package com.alsabex.selfcare.core.di

import app.args.ValueArray
import app.pages.PageRepository
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.OffersViewModel
import org.koin.core.scope.Scope

internal object OffersViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return OffersViewModel(scope.get<PageRepository>())
    }
}
