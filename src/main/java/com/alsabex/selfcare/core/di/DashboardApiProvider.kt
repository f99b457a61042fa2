/*
 * Unlike the providers built on "base", this one resolves the Retrofit registered under the
 * "dashboard" qualifier, so DashboardApi calls go through that instance's configuration;
 * parameters are unused.
 */
package com.alsabex.selfcare.core.di

import api.service.DashboardApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DashboardApiProvider : Function2<Scope, ParametersHolder, DashboardApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DashboardApi {
        return scope.get<Retrofit>(qualifier = qualifier("dashboard")).create(
            DashboardApi::class.java
        )
    }
}
