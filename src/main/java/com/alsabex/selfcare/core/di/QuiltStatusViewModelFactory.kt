/*
 * Builds a QuiltStatusViewModel with no dependencies; neither the scope nor the parameter array is
 * read.
 */
package com.alsabex.selfcare.core.di

import app.args.ValueArray
import quilt2.QuiltStatusViewModel
import org.koin.core.scope.Scope

internal object QuiltStatusViewModelFactory : Function2<Scope, ValueArray, Any> {
    override fun invoke(
        scope: Scope,
        it: ValueArray,
    ): Any {
        return QuiltStatusViewModel()
    }
}
