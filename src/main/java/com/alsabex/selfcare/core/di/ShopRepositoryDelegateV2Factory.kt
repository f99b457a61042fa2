/*
 * Gives Koin a definition that, on each invoke, resolves QuiltDataSource from the passed scope and
 * builds a new ShopRepositoryDelegateV2 with it.
 */
package com.alsabex.selfcare.core.di

import app.shop.entertainer.ShopRepositoryDelegateV2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import quilt2.QuiltDataSource

/** Koin view model definition creating [ShopRepositoryDelegateV2]. */
internal object ShopRepositoryDelegateV2Factory : Lambda<Any>(2), Function2<Any, Any, Any> {
    /**
     * The scope argument must be a Koin Scope, or the cast throws ClassCastException.
     */
    override fun invoke(scope: Any, params: Any): Any {
        return ShopRepositoryDelegateV2(
            ((scope as Scope).get(QuiltDataSource::class, null, null) as QuiltDataSource)
        )
    }
}
