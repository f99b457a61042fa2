/*
 * Creates the AccountWorkflowApi Retrofit proxy from the Retrofit qualified "base", so its
 * requests use that instance's base URL, client, converters and call adapters.
 */
package com.alsabex.selfcare.core.di

import api.service.AccountWorkflowApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AccountWorkflowApiProvider : Function2<Scope, ParametersHolder, AccountWorkflowApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountWorkflowApi =
        scope.get<Retrofit>(named("base")).create(AccountWorkflowApi::class.java)
}
