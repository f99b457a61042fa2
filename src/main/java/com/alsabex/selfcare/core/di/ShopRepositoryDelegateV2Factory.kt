package com.alsabex.selfcare.core.di

import app.shop.entertainer.ShopRepositoryDelegateV2
import functions.BinaryFunction
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import quilt2.QuiltDataSource

/** Koin view model definition creating [ShopRepositoryDelegateV2]. */
internal object ShopRepositoryDelegateV2Factory : Lambda<Any>(2), BinaryFunction {
    /**
     * Takes the same QuiltDataSource from the scope as the non-V2 delegate; params is unused and
     * never checked.
     */
    override fun create(scope: Any, params: Any): Any {
        return ShopRepositoryDelegateV2(
            ((scope as Scope).b(QuiltDataSource::class, null, null) as QuiltDataSource)
        )
    }
}
