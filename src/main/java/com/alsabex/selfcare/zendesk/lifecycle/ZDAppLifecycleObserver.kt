package com.alsabex.selfcare.zendesk.lifecycle

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Follows whether the app is in the foreground, so chat messages arriving in the background are
 * posted as notifications instead.
 */
class ZDAppLifecycleObserver(val application: Application) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        isInForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        isInForeground = false
    }

    companion object {
        @JvmStatic
        @Volatile
        var isInForeground: Boolean = false
    }
}
