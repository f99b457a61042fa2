/*
 * Koin module that registers two view models, each taking one dependency that Koin resolves by
 * type.
 */
package com.alsabex.selfcare.v2.priveria.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import priveria.FamilyDetailsViewModel
import priveria.PriveRiaHomeViewModel

val priveRiaModule = module {
    viewModel { FamilyDetailsViewModel(get()) }
    viewModel { PriveRiaHomeViewModel(get()) }
}
