/*
 * Resolves the Retrofit bound to the "base" qualifier from the Koin scope and asks it to generate
 * an ExtraApi implementation; the parameters holder is not read.
 */
package com.alsabex.selfcare.core.di

import api.extra.ExtraApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ExtraApiProvider : Function2<Scope, ParametersHolder, ExtraApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExtraApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(ExtraApi::class.java)
    }
}
