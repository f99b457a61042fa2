/*
 * Registers the roaming dashboard view model with Koin, which builds it from a single dependency
 * resolved out of the same container.
 */
package com.alsabex.selfcare.v2.main.roaming.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.dashboard4.RoamingDashboardViewModel

val roamingModule = module {
    viewModel { RoamingDashboardViewModel(get()) }
}
