/*
 * Registers a Koin module whose singletons are built eagerly when Koin starts. ApiProvider
 * resolves to a ControllerBundle built on the ProviderRegistry single, which is an EventComponents
 * made with the Android context. The other interfaces map to DialogService.instance or to one new
 * object each.
 */
package com.alsabex.selfcare.core.di.controller

import app.core.di.ControllerBundle
import app.event.hub.DialogService
import org.koin.android.ext.koin.androidContext
import registry.ListenerRegistry
import app.events3.EventComponents
import app.callback.ForegroundStateController
import app.callback.Selectable
import app.callbacks.ListenerDispatcher
import org.koin.dsl.module
import app.api.providers.ApiProvider
import app.config3.ProviderRegistry
import app.config3.QueryProviderRegistry

val appControllerModule = module(createdAtStart = true) {
    single<ApiProvider> {
        ControllerBundle(
            get<ProviderRegistry>(),
            get(),
            get(),
            get(),
        )
    }
    // androidContext() throws if Koin was started without an Android context; since this module is
    // eager, that failure shows at startup.
    single<ProviderRegistry> {
        EventComponents(
            androidContext(),
            get(),
            get(),
            get(),
            get(),
            get(),
            )
    }
    single<QueryProviderRegistry> { DialogService.instance }
    // Screens inject the DialogService itself too; this serves the same shared instance.
    single { DialogService.instance }
    single<ListenerRegistry> { ListenerDispatcher() }
    single<Selectable> { ForegroundStateController() }
}
