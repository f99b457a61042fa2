package com.alsabex.selfcare.core.di

import app.network2.AddonPurchaseBannerApi
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AddonPurchaseBannerApiProvider :
    Function2<Scope, a_2, AddonPurchaseBannerApi> {
    override fun invoke(scope: Scope, parameters: a_2): AddonPurchaseBannerApi {
        // The create call is chained on a new line only for length; it uses the "base" Retrofit
        // like the others.
        return scope.get<Retrofit>(qualifier = qualifier("base"))
            .create(AddonPurchaseBannerApi::class.java)
    }
}
