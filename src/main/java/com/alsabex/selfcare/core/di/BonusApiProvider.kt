/*
 * Creates BonusApi from the "base" Retrofit; Koin throws on resolution if no Retrofit is bound
 * under that qualifier for the scope.
 */
package com.alsabex.selfcare.core.di

import api.service.BonusApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BonusApiProvider : Function2<Scope, ParametersHolder, BonusApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BonusApi =
        scope.get<Retrofit>(named("base")).create(BonusApi::class.java)
}
