/*
 * Builds the AccountService for Koin: the scope must already hold a Retrofit bound to the "base"
 * qualifier, from which Retrofit creates a proxy for the interface; parameters go unused.
 */
package com.alsabex.selfcare.core.di

import api.service.AccountService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AccountServiceProvider : Function2<Scope, ParametersHolder, AccountService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountService {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(
            AccountService::class.java
        )
    }
}
