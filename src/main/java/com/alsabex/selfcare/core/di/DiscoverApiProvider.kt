/*
 * Creates DiscoverApi on the "base" Retrofit; its shape, Scope and ParametersHolder in and service
 * out, matches a Koin definition lambda.
 */
package com.alsabex.selfcare.core.di

import discover.network.DiscoverApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DiscoverApiProvider : Function2<Scope, ParametersHolder, DiscoverApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DiscoverApi =
        scope.get<Retrofit>(named("base")).create(DiscoverApi::class.java)
}
