/*
 * Builds a QInsuranceViewModel from the PageRepository resolved in the given Koin scope, ignoring
 * the parameter array it receives.
 */
package com.alsabex.selfcare.core.di

import app.args.ValueArray
import app.pages.PageRepository
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.QInsuranceViewModel
import org.koin.core.scope.Scope

internal object QInsuranceViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return QInsuranceViewModel(scope.get<PageRepository>())
    }
}
