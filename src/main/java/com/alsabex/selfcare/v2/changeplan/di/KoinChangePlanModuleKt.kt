/*
 * Registers a Koin module that builds QuiltPlanUpgradeViewModel and resolves its one constructor
 * dependency from the container.
 */
package com.alsabex.selfcare.v2.changeplan.di

import app.upgrade.QuiltPlanUpgradeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val changePlanModule = module {
    viewModel { QuiltPlanUpgradeViewModel(get()) }
}
