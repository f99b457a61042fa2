/*
 * Builds CreditCardUpdateApi on the Retrofit qualified "redirect" rather than "base", so its calls
 * take that instance's client, converters and base URL.
 */
package com.alsabex.selfcare.core.di

import app.redirect.auth.CreditCardUpdateApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CreditCardUpdateApiProvider: Function2<Scope, ParametersHolder, CreditCardUpdateApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreditCardUpdateApi =
        scope.get<Retrofit>(named("redirect")).create(CreditCardUpdateApi::class.java)
}
