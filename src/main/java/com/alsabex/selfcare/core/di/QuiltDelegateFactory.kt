/*
 * Gives Koin a definition that builds a QuiltDelegate from two dependencies resolved in the passed
 * scope, with QuiltDataSource first and AppConfig second to match the constructor.
 */
package com.alsabex.selfcare.core.di

import app.config2.AppConfig
import app.inapp.QuiltDelegate
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import quilt2.QuiltDataSource

/** Koin view model definition creating [QuiltDelegate]. */
internal object QuiltDelegateFactory : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(scope: Any, params: Any): Any {
        // Only the first lookup casts scope. The second relies on Kotlin's smart cast from that
        // earlier cast.
        return QuiltDelegate(
            (scope as Scope).get(QuiltDataSource::class, null, null) as QuiltDataSource,
            scope.get(AppConfig::class, null, null) as AppConfig
        )
    }
}
