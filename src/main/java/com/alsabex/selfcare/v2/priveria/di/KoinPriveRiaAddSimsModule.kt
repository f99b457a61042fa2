/*
 * Koin module that provides the view model from three injected dependencies, one shared tracker
 * instance, and an order API client made fresh on each request.
 */
package com.alsabex.selfcare.v2.priveria.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import app.tracking.ClevertapPriveRiaTracker
import app.tracking.PriveRiaTracker
import order.api.OrderApi
import priveria.PriveRiaViewModel

val priveRiaAddSimsModule = module {
    viewModel {
        PriveRiaViewModel(
            apiService = get(),
            userPreferences = get(),
            securePreferences = get()
        )
    }
    single<PriveRiaTracker> { ClevertapPriveRiaTracker() }
    // Each lookup calls create on the Retrofit bound under the "base" qualifier, which has to be
    // registered in some other loaded module.
    factory { get<Retrofit>(named("base")).create(OrderApi::class.java) }
}
