/*
 * Koin module that provides the order view model, whose delegate Koin resolves by type.
 */
package com.alsabex.selfcare.v2.priveria.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import priveria.FamilyOrderViewModel

val priveRiaOrderStatusModule = module {
    viewModel { FamilyOrderViewModel(delegate = get()) }
}
