/*
 * Builds MiscApi from the Retrofit registered in the Koin scope under the "base" qualifier; the
 * definition parameters play no part in the result.
 */
package com.alsabex.selfcare.core.di

import api.misc.MiscApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object MiscApiProvider : Function2<Scope, ParametersHolder, MiscApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MiscApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(MiscApi::class.java)
    }
}
