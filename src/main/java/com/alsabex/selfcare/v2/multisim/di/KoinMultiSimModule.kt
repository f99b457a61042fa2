package com.alsabex.selfcare.v2.multisim.di

import app.multisim.MultiSimViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import app.ralnenor.RalneNorApi

val multiSimModule = module {

    viewModel { MultiSimViewModel(get(), get(), get(), get()) }

    // Each injection builds a fresh RalneNorApi from the Retrofit instance registered under
    // the "base" qualifier.
    factory { get<Retrofit>(named("base")).create(RalneNorApi::class.java) }
}
