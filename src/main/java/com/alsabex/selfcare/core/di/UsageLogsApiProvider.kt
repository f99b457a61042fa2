/*
 * Resolves the Retrofit registered under "base" in the Koin scope and creates the UsageLogsApi
 * proxy from it; the parameters holder takes no part.
 */
package com.alsabex.selfcare.core.di

import app.usagelogs.UsageLogsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object UsageLogsApiProvider : Function2<Scope, ParametersHolder, UsageLogsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UsageLogsApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(UsageLogsApi::class.java)
    }
}
