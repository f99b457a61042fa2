/*
 * Turns the Retrofit qualified "base" into a BillingApi implementation; the ParametersHolder is
 * never read, so any definition parameters passed change nothing.
 */
package com.alsabex.selfcare.core.di

import billing.api.BillingApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BillingApiProvider : Function2<Scope, ParametersHolder, BillingApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BillingApi =
        scope.get<Retrofit>(named("base")).create(BillingApi::class.java)
}
