package com.alsabex.selfcare.core.di

import functions.BinaryFunction
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import app.portin.PortInStatusViewModel
import quilt2.QuiltDataSource

/** Koin view model definition creating [PortInStatusViewModel]. */
internal object PortInStatusViewModelFactory : Lambda<Any>(2), BinaryFunction {
    /**
     * Only QuiltDataSource is resolved from the scope; params is unused and any parameters given
     * at injection are ignored.
     */
    override fun create(scope: Any, params: Any): Any {
        return PortInStatusViewModel(
            ((scope as Scope).b(QuiltDataSource::class, null, null) as QuiltDataSource)
        )
    }
}
