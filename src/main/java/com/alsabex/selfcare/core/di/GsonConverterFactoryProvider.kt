/*
 * Supplies a GsonConverterFactory backed by a default Gson, unlike the redirect Retrofit, which
 * wraps the Gson resolved from Koin.
 */
package com.alsabex.selfcare.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

internal object GsonConverterFactoryProvider : Function2<Scope, ParametersHolder, Converter.Factory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Converter.Factory =
        GsonConverterFactory.create()
}
