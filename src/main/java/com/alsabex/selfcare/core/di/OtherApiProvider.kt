package com.alsabex.selfcare.core.di

import api.other.OtherApi
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object OtherApiProvider : Function2<Scope, a_2, OtherApi> {
    override fun invoke(scope: Scope, parameters: a_2): OtherApi {
        // Throws at resolution time if the scope has no Retrofit qualified as "base".
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(OtherApi::class.java)
    }
}
