/*
 * Ties the dashboard's listeners to a LifecycleOwner. The constructor stores the listeners and the
 * registry taken from the ApiProvider's loginApi, then adds itself as an observer, so register
 * runs on each ON_START and unregister on each ON_STOP. Both methods touch the same providers, and
 * the optional timer listener is handled only when it is non-null, so each start is matched by a
 * stop.
 */
package com.alsabex.selfcare.v2.dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.api.providers.ApiProvider
import app.dashboard.callback.DashboardListener
import app.dashboard.callback.ItemListener
import app.dashboard.callback.ScreenActionListener
import app.dashboard.callback.TimerListener
import app.config3.QueryProviderRegistry

class DashboardLifecycleObserver(owner:LifecycleOwner,
                                 applicationController: ApiProvider,
                                 accountListener: DashboardListener,
                                 notificationListener: ItemListener,
                                 homeUIListener: ScreenActionListener,
                                 timerListener: TimerListener?) : LifecycleObserver {

    private val accountListener: DashboardListener
    private val notificationListener: ItemListener
    private val homeUIListener: ScreenActionListener
    private val timerListener: TimerListener?
    private val registry: QueryProviderRegistry
    init {
        this.accountListener = accountListener
        this.notificationListener = notificationListener
        this.homeUIListener = homeUIListener
        this.timerListener = timerListener
        registry = applicationController.loginApi
        // This must come last, after every field is set, because addObserver dispatches
        // synchronously up to the owner's current state: an already started owner calls register
        // at once.
        owner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun register() {
        registry.cacheProvider.addController(
            accountListener
        )
        registry.cacheProvider.addStateListener(notificationListener)
        // The same notification listener goes on both the cache and telemetry providers, so it
        // hears state changes from each; unregister removes it from both.
        registry.telemetryProvider.addStateListener(notificationListener)
        registry.pushProvider.addListener(homeUIListener)
        if (timerListener != null) {
            registry.cacheProvider.addRouter(timerListener)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun unregister() {
        registry.cacheProvider.removeController(
            accountListener
        )
        registry.cacheProvider.removeStateListener(notificationListener)
        registry.telemetryProvider.removeStateListener(notificationListener)
        registry.pushProvider.removeListener(homeUIListener)
        if (timerListener != null) {
            registry.cacheProvider.removeRouter(timerListener)
        }
    }
}
