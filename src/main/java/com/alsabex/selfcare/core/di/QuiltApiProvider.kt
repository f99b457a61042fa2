package com.alsabex.selfcare.core.di

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import quilt.QuiltApi
import retrofit2.Retrofit

internal object QuiltApiProvider : Function2<Scope, a_2, QuiltApi> {
    override fun invoke(scope: Scope, parameters: a_2): QuiltApi {
        // Both QuiltApi and QuiltPageApi are created on the "base" Retrofit.
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(QuiltApi::class.java)
    }
}
