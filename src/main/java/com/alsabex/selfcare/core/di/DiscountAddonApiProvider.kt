/*
 * Supplies DiscountAddonApi as a proxy of the "base" Retrofit; each invoke calls create again and
 * returns a fresh proxy unless Koin keeps the result.
 */
package com.alsabex.selfcare.core.di

import discount.DiscountAddonApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DiscountAddonApiProvider : Function2<Scope, ParametersHolder, DiscountAddonApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DiscountAddonApi =
        scope.get<Retrofit>(named("base")).create(DiscountAddonApi::class.java)
}
