/*
 * Supplies UnlimitedDataRollOverApi to Koin by resolving the "base"-qualified Retrofit from the
 * scope and letting Retrofit generate the interface implementation; any definition parameters are
 * ignored.
 */
package com.alsabex.selfcare.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import rollover.UnlimitedDataRollOverApi

internal object UnlimitedDataRollOverApiProvider :
    Function2<Scope, ParametersHolder, UnlimitedDataRollOverApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnlimitedDataRollOverApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(
            UnlimitedDataRollOverApi::class.java
        )
    }
}
