/*
 * Gives Koin a two-argument definition that, on each invoke, resolves the QuiltDataSource from the
 * passed scope and wraps it in a new DelegatingViewModel.
 */
package com.alsabex.selfcare.core.di

import kotlin.jvm.internal.Lambda
import app.orderhistory2.DelegatingViewModel
import org.koin.core.scope.Scope
import quilt2.QuiltDataSource

/** Koin view model definition creating [DelegatingViewModel]. */
internal object DelegatingViewModelFactory : Lambda<Any>(2), Function2<Any, Any, Any> {
    /**
     * The scope argument must be a Koin Scope, or the cast throws ClassCastException.
     */
    override fun invoke(scope: Any, params: Any): Any {
        return DelegatingViewModel(
            ((scope as Scope).get(QuiltDataSource::class, null, null) as QuiltDataSource)
        )
    }
}
