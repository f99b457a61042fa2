package com.alsabex.selfcare.core.di

import com.alsabex.selfcare.v2.quiltV2.repo.QuiltCacheReader
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import quilt.FeatureFlagStore
import quilt.QuiltNetwork
import quilt.QuiltRepository
import quilt2.QuiltDataSource
import quilt2.QuiltDataSourceImpl
import quilt2.QuiltViewModel

/**
 * Koin module for the Quilt feature.
 * This module provides the quilt repository, its dependencies and the quilt view model.
 */
val quiltModule = module {

    // Provide the QuiltRepository built from the network and cache reader
    factory {
        // factory makes a new QuiltRepository on each get(), so no repository state is shared
        // between consumers.
        QuiltRepository(
            network = get(),
            cache = get()
        )
    }

    // Provide the QuiltNetwork backed by the Quilt API
    factory {
        QuiltNetwork(
            api = get()
        )
    }

    // Provide the QuiltCacheReader
    factory {
        QuiltCacheReader(
            gson = get()
        )
    }

    // Provide the FeatureFlagStore
    factory {
        FeatureFlagStore(
            userPreferences = get()
        )
    }

    // Provide the QuiltDataSource implementation
    factory<QuiltDataSource> {
        // Registered under the QuiltDataSource interface, so get() for a QuiltDataSource,
        // including the view model's delegate, resolves to this implementation.
        QuiltDataSourceImpl(
            repo = get(),
            localPrefs = get(),
            gson = get()
        )
    }

    viewModel<QuiltViewModel> {
        // Koin scopes the view model to its owner, so one instance persists across configuration
        // changes while its data source is built fresh.
        QuiltViewModel.QuiltViewModelImpl(
            dataSource = get()
        )
    }
}
