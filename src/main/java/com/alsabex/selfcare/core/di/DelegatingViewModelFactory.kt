package com.alsabex.selfcare.core.di

import functions.BinaryFunction
import kotlin.jvm.internal.Lambda
import app.orderhistory2.DelegatingViewModel
import org.koin.core.scope.Scope
import quilt2.QuiltDataSource

/** Koin view model definition creating [DelegatingViewModel]. */
internal object DelegatingViewModelFactory : Lambda<Any>(2), BinaryFunction {
    /**
     * Only QuiltDataSource is resolved from the scope; params is unused and the cast to Scope
     * throws if given anything else.
     */
    override fun create(scope: Any, params: Any): Any {
        return DelegatingViewModel(
            ((scope as Scope).b(QuiltDataSource::class, null, null) as QuiltDataSource)
        )
    }
}
