package com.alsabex.selfcare.core.di

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import rollover.UnlimitedDataRollOverApi

internal object UnlimitedDataRollOverApiProvider :
    Function2<Scope, a_2, UnlimitedDataRollOverApi> {
    /**
     * The declaration wraps across lines only for length; it resolves the "base" Retrofit like the
     * others.
     */
    override fun invoke(scope: Scope, parameters: a_2): UnlimitedDataRollOverApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(
            UnlimitedDataRollOverApi::class.java
        )
    }
}
