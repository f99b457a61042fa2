/*
 * Creates ReferralApi from the "base" Retrofit, so its requests share that instance's base URL,
 * client and response conversion.
 */
package com.alsabex.selfcare.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import referral.api.ReferralApi
import retrofit2.Retrofit

internal object ReferralApiProvider : Function2<Scope, ParametersHolder, ReferralApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReferralApi =
        scope.get<Retrofit>(named("base")).create(ReferralApi::class.java)
}
