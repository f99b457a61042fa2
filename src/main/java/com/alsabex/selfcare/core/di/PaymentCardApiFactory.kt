/*
 * Supplies a PaymentCardApi generated by the Retrofit registered under the "base" qualifier.
 */
package com.alsabex.selfcare.core.di

import app.network.api.PaymentCardApi
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PaymentCardApiFactory : Function2<Scope, ParametersHolder, Any?> {

    override operator fun invoke(scope: Scope, it: ParametersHolder): PaymentCardApi =
        scope.get<Retrofit>(named("base")).create(PaymentCardApi::class.java)
}
