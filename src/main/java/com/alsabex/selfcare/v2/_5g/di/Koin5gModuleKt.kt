/*
 * Registers a Koin module whose view model factory builds a QuiltDelegateViewModel from an
 * injected QuiltDataSource.
 */
package com.alsabex.selfcare.v2._5g.di

import quilt2.QuiltDataSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import quilt.viewmodel.QuiltDelegateViewModel

val _5gModule = module {
    viewModel { QuiltDelegateViewModel(get<QuiltDataSource>()) }
}
