/*
 * Supplies AccountPlanApi to Koin by fetching the Retrofit instance registered under the "base"
 * qualifier from the scope and letting Retrofit generate the interface implementation; parameters
 * are unused.
 */
package com.alsabex.selfcare.core.di

import app.network.api.AccountPlanApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AccountPlanApiProvider : Function2<Scope, ParametersHolder, AccountPlanApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountPlanApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(
            AccountPlanApi::class.java
        )
    }
}
