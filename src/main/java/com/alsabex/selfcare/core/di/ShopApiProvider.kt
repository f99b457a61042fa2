/*
 * Returns a ShopApi proxy from the "base" Retrofit; Koin throws on resolution if no Retrofit
 * carries that qualifier.
 */
package com.alsabex.selfcare.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import shop.ShopApi

internal object ShopApiProvider : Function2<Scope, ParametersHolder, ShopApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShopApi =
        scope.get<Retrofit>(named("base")).create(ShopApi::class.java)
}
