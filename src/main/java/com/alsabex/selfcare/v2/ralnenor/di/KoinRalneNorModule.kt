/*
 * Registers with Koin the view models, a single shared analytics tracker, and the API and Gson
 * adapter factory, which are both built anew on each lookup. The API is created from the Retrofit
 * instance registered under the "base" qualifier.
 */
package com.alsabex.selfcare.v2.ralnenor.di

import app.analytics.AnalyticsTracker
import app.analytics.ClevertapRalneNorTracker
import app.home.ApiViewModel
import app.ralnenor.api.RalneNorApi
import com.alsabex.selfcare.v2.ralnenor.services.gson.RalneNorTypeAdapterFactory
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelViewModel
import com.alsabex.selfcare.v2.ralnenor.view.productdescription.RalneNorOrderViewModel
import com.google.gson.TypeAdapterFactory
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val ralneNorModule = module {
    // ViewModels
    viewModel { ApiViewModel(get()) }
    viewModel { RalneNorOrderViewModel(get(), get(), get()) }
    viewModel { RalneNorLabelViewModel(get(), get()) }

    // Analytics
    single<AnalyticsTracker> { ClevertapRalneNorTracker() }

    // Retrofit API
    factory { get<Retrofit>(named("base")).create(RalneNorApi::class.java) }

    // Gson
    factory<TypeAdapterFactory>(named("SCDRY_SIM")) {
        // Consumers must request this factory by the "SCDRY_SIM" qualifier, and androidContext()
        // fails unless Koin was started with an Android context.
        RalneNorTypeAdapterFactory(androidContext())
    }
}
