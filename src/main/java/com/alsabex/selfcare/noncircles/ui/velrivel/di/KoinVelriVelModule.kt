/*
 * Wires the widget page API, data source, repository, mapper, action handler and view model into
 * Koin.
 */
package com.alsabex.selfcare.noncircles.ui.velrivel.di

import com.alsabex.selfcare.noncircles.ui.velrivel.action.ActionHandler
import com.alsabex.selfcare.noncircles.ui.velrivel.action.WidgetActionHandler
import com.alsabex.selfcare.noncircles.ui.velrivel.api.VelriVelApi
import com.alsabex.selfcare.noncircles.ui.velrivel.viewmodel.VelriVelViewModel
import app.observers.WidgetMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.callbacks6.DefaultVelriVelDataSource
import app.callbacks6.VelriVelRepository
import retrofit2.Retrofit
import services.FeatureFlag
import config.ServiceLocator

/**
 * DI wiring for multiple widget data flows
 */
val velriVelModule = module {
    // A new proxy per request, built from the Retrofit bound under the "base" qualifier.
    factory<VelriVelApi> {
        get<Retrofit>(named("base")).create(VelriVelApi::class.java)
    }

    factory<DefaultVelriVelDataSource> {
        DefaultVelriVelDataSource(get(), get())
    }

    // A fresh handler per request matters: once its disposables are disposed on destroy, any
    // subscription later added to them is disposed at once. FeatureFlag comes from ServiceLocator,
    // not Koin.
    factory<ActionHandler> {
        WidgetActionHandler(get(), get(), get(), ServiceLocator.get(FeatureFlag::class.java))
    }

    // Repository and mapper are shared singletons, unlike the factories above.
    single<VelriVelRepository> {
        VelriVelRepository(get())
    }

    single<WidgetMapper> {
        WidgetMapper(get())
    }

    viewModel { VelriVelViewModel(get()) }
}
