/*
 * Builds LoginApi on the Retrofit qualified "base", so login calls go through the same client and
 * converters as the other "base" services.
 */
package com.alsabex.selfcare.core.di

import network.auth.LoginApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object LoginApiProvider : Function2<Scope, ParametersHolder, LoginApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginApi =
        scope.get<Retrofit>(named("base")).create(LoginApi::class.java)
}
