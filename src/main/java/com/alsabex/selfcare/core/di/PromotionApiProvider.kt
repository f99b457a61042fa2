/*
 * Supplies PromotionApi to Koin: it looks up the "base"-qualified Retrofit in the scope and
 * returns the proxy that Retrofit generates for the interface; parameters go unused.
 */
package com.alsabex.selfcare.core.di

import api.service.PromotionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PromotionApiProvider : Function2<Scope, ParametersHolder, PromotionApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PromotionApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(
            PromotionApi::class.java
        )
    }
}
