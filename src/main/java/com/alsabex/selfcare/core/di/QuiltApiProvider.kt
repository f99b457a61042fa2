/*
 * Looks up the Retrofit bound to "base" in the Koin scope and has it generate a QuiltApi
 * implementation; the parameters holder is ignored.
 */
package com.alsabex.selfcare.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import quilt.QuiltApi
import retrofit2.Retrofit

internal object QuiltApiProvider : Function2<Scope, ParametersHolder, QuiltApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QuiltApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(QuiltApi::class.java)
    }
}
