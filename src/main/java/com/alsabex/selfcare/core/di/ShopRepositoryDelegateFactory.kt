/*
 * Gives Koin a definition that, on each invoke, resolves QuiltDataSource from the passed scope and
 * builds a new ShopRepositoryDelegate with it.
 */
package com.alsabex.selfcare.core.di

import app.shop.entertainer.ShopRepositoryDelegate
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import quilt2.QuiltDataSource

/** Koin view model definition creating [ShopRepositoryDelegate]. */
internal object ShopRepositoryDelegateFactory : Lambda<Any>(2), Function2<Any, Any, Any> {
    /**
     * If Koin passes anything other than a Scope, the cast throws ClassCastException.
     */
    override fun invoke(scope: Any, params: Any): Any {
        return ShopRepositoryDelegate(
            ((scope as Scope).get(QuiltDataSource::class, null, null) as QuiltDataSource)
        )
    }
}
