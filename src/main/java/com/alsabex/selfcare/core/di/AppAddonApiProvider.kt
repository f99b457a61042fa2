package com.alsabex.selfcare.core.di

import app.addon.api.AddonApi
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AppAddonApiProvider : Function2<Scope, a_2, AddonApi> {
    override fun invoke(scope: Scope, parameters: a_2): AddonApi {
        // This AddonApi is app.addon.api's, distinct from addon.api.AddonApi with the same simple
        // name.
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(AddonApi::class.java)
    }
}
