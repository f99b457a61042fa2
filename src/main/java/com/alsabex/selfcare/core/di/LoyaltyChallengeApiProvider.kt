/*
 * Produces LoyaltyChallengeApi for Koin by taking the "base"-qualified Retrofit out of the scope
 * and letting it create the interface proxy; any passed parameters are ignored.
 */
package com.alsabex.selfcare.core.di

import app.network.api.LoyaltyChallengeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object LoyaltyChallengeApiProvider : Function2<Scope, ParametersHolder, LoyaltyChallengeApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoyaltyChallengeApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(
            LoyaltyChallengeApi::class.java
        )
    }
}
