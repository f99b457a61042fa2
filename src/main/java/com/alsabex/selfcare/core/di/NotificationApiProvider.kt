/*
 * Creates NotificationApi from the "base" Retrofit; the lookup runs on every invoke, so it gets
 * whatever Retrofit the scope resolves at that moment.
 */
package com.alsabex.selfcare.core.di

import api.service.NotificationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NotificationApiProvider : Function2<Scope, ParametersHolder, NotificationApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationApi =
        scope.get<Retrofit>(named("base")).create(NotificationApi::class.java)
}
