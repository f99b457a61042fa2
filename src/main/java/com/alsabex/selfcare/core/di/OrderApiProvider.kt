/*
 * Resolves the "base" Retrofit from the Koin scope and generates the ticketing OrderApi from it;
 * resolution throws if no Retrofit carries that qualifier.
 */
package com.alsabex.selfcare.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import ticketing.OrderApi

internal object OrderApiProvider : Function2<Scope, ParametersHolder, OrderApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(OrderApi::class.java)
    }
}
