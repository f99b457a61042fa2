/*
 * Creates SurveyApi from the Retrofit registered under the "base" qualifier in the Koin scope,
 * leaving the passed parameters unread.
 */
package com.alsabex.selfcare.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import survey.SurveyApi

internal object SurveyApiProvider : Function2<Scope, ParametersHolder, SurveyApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SurveyApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(SurveyApi::class.java)
    }
}
