/*
 * Serves as an abstract base activity that lazily provides an ApiProvider as repository, starts
 * observing the notification unread count, and navigates up to a declared parent activity.
 * postDelayedTask schedules main-thread tasks under their own token and records them, and
 * onSaveInstanceState and onStop cancel them all. onStart and onStop report to the New Relic
 * application state monitor.
 */
package com.alsabex.selfcare.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.os.SystemClock
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import app.activity.DispatchRunnable
import app.api.providers.ApiProvider
import app.discoversearch.LiveDataDispatcher
import app.notifications.ui.NotificationViewModel

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

import androidx.core.app.NavUtils

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

@Instrumented
abstract class BaseFragmentActivity : AppCompatActivity(), TraceFieldInterface{
    /**
     * The Koin inject delegate is lazy, so ApiProvider is resolved on the first read of
     * repository.
     */
    private val dependencyLazy = inject<ApiProvider>()
    /**
     * Lazy as well; the view model is first created in observeViewModel.
     */
    private val viewModel = viewModel<NotificationViewModel>()
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds every task posted since the last cancelPendingTasks, whether or not it has run. The
     * list is emptied only there.
     */
    private var pendingTasks = mutableListOf<() -> Unit>()
    protected fun observeViewModel() {
        // Requests a refresh, then observes unreadCount with an observer bound to this activity's
        // lifecycle.
        viewModel.value.refreshNotifications()
        viewModel.value.unreadCount.observe(this, LiveDataDispatcher(this, 3))
    }

    private fun cancelPendingTasks() {
        pendingTasks.forEach {
            // With the task as the token, this removes only the messages posted for that task.
            // Tasks that have already run are unaffected.
            mainHandler.removeCallbacksAndMessages(it)
        }
        pendingTasks.clear()
    }

    protected val repository: ApiProvider get() = dependencyLazy.value

    val isActive: Boolean
        get() = !isFinishing && !isDestroyed

    /**
     * Runs the task on the main thread after delayMillis on the uptime clock: 500 schedules it at
     * uptimeMillis() + 500. Uptime does not advance in deep sleep, so the real wait can be longer.
     */
    protected fun postDelayedTask(delayMillis: Long, task: () -> Unit) {
        // Tasks posted while the activity is finishing or destroyed are dropped without notice.
        if (!isActive) return
        pendingTasks.add(task)
        // The task itself is the token, so cancelPendingTasks can remove it
        mainHandler.postAtTime(DispatchRunnable(task, 0), task, SystemClock.uptimeMillis() + delayMillis)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        Timber.tag("BaseFragmentActivity").d("onCreate: ${this::class.java.simpleName}")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                // Up is handled here only when a parent activity is declared. Otherwise the item
                // falls through to the default handling.
                if (NavUtils.getParentActivityIntent(this) != null) {
                    val parentIntent = NavUtils.getParentActivityIntent(this)
                        ?: throw IllegalArgumentException(
                            "Activity ${javaClass.simpleName} does not have a parent activity name specified. (Did you forget to add the android.support.PARENT_ACTIVITY <meta-data>  element in your manifest?)"
                        )
                    navigateUpTo(parentIntent)
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Cancelling first means no pending task runs after the instance state has been saved.
        cancelPendingTasks()
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        ApplicationStateMonitor.getInstance().activityStopped()
        // Tasks are also cancelled on stop and are not re-posted when the activity restarts.
        cancelPendingTasks()
        super.onStop()
    }

    override fun _nr_setTrace(trace: Trace?) {}

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }
}
