/*
 * Gives Koin an AddonPurchaseBannerApi: the scope lookup needs a Retrofit registered under the
 * "base" qualifier, and that Retrofit generates the interface implementation; parameters are
 * ignored.
 */
package com.alsabex.selfcare.core.di

import app.network2.AddonPurchaseBannerApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AddonPurchaseBannerApiProvider :
    Function2<Scope, ParametersHolder, AddonPurchaseBannerApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddonPurchaseBannerApi {
        return scope.get<Retrofit>(qualifier = qualifier("base"))
            .create(AddonPurchaseBannerApi::class.java)
    }
}
