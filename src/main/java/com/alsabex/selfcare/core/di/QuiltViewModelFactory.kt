/*
 * Builds a QuiltViewModel from the QuiltDataSource resolved in the Koin scope; the parameter array
 * is not read.
 */
package com.alsabex.selfcare.core.di

import app.args.ValueArray
import app.quilt.viewmodel.QuiltViewModel
import quilt2.QuiltDataSource
import org.koin.core.scope.Scope

internal object QuiltViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return QuiltViewModel(scope.get<QuiltDataSource>())
    }
}
