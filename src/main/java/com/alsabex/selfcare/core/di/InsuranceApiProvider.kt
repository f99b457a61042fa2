/*
 * Resolves the "base" Retrofit and asks it to create InsuranceApi, whose method annotations
 * Retrofit reads to build each request.
 */
package com.alsabex.selfcare.core.di

import api.service.InsuranceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object InsuranceApiProvider: Function2<Scope, ParametersHolder, InsuranceApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InsuranceApi =
        scope.get<Retrofit>(named("base")).create(InsuranceApi::class.java)
}
