package com.alsabex.selfcare.core.di

import api.misc.MiscApi
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object MiscApiProvider : Function2<Scope, a_2, MiscApi> {
    override fun invoke(scope: Scope, parameters: a_2): MiscApi {
        // Resolves the "base" Retrofit from the scope it is given, then creates the proxy.
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(MiscApi::class.java)
    }
}
