/*
 * Creates HelpApi from the Retrofit qualified "base", sharing that instance's configuration with
 * the other "base" services; definition parameters are not read.
 */
package com.alsabex.selfcare.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import app.help.api.HelpApi

internal object HelpApiProvider : Function2<Scope, ParametersHolder, HelpApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HelpApi =
        scope.get<Retrofit>(named("base")).create(HelpApi::class.java)

}
