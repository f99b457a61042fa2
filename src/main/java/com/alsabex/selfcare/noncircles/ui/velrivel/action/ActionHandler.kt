package com.alsabex.selfcare.noncircles.ui.velrivel.action

import android.content.Context
import action.model.ActionItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable

/**
 * Base class for widget action handlers. Pending subscriptions are disposed when the lifecycle owner is destroyed.
 */
abstract class ActionHandler : LifecycleObserver {

    /**
     * Subscriptions added here live until ON_DESTROY; the owner must register this handler as a
     * lifecycle observer or they are never disposed.
     */
    val disposables = CompositeDisposable()

    abstract fun handleAction(action: ActionItem, context: Context?, listener: ActionListener?)

    interface ActionListener

    /**
     * Runs once when the observed lifecycle is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }
}
