/*
 * Gives Koin a new ScalarsConverterFactory on each call; the declared result type is Any, narrowed
 * by the covariant override to ScalarsConverterFactory.
 */
package com.alsabex.selfcare.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.converter.scalars.ScalarsConverterFactory

internal object ScalarsConverterFactoryProvider : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScalarsConverterFactory {
        return ScalarsConverterFactory.create()
    }
}
