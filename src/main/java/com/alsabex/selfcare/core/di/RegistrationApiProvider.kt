/*
 * Produces RegistrationApi for Koin by fetching the Retrofit registered under the "base" qualifier
 * and letting Retrofit implement the interface; definition parameters are unused.
 */
package com.alsabex.selfcare.core.di

import api.service.RegistrationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RegistrationApiProvider : Function2<Scope, ParametersHolder, RegistrationApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegistrationApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(
            RegistrationApi::class.java
        )
    }
}
