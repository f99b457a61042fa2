/*
 * Builds a WfhViewModel from the scope's PageRepository and AccountService, passed in that
 * constructor order; the parameter array is not read.
 */
package com.alsabex.selfcare.core.di

import app.args.ValueArray
import app.mapping2.AccountService
import app.pages.PageRepository
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.WfhViewModel
import org.koin.core.scope.Scope

internal object WfhViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return WfhViewModel(scope.get<PageRepository>(), scope.get<AccountService>())
    }
}
