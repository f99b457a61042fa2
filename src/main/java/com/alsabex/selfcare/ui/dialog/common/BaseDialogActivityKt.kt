/*
 * Base for dialog activities that injects a DialogService through Koin and reports each start and
 * stop to NewRelic's ApplicationStateMonitor after the superclass callback has run.
 */
package com.alsabex.selfcare.ui.dialog.common

import android.app.Activity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import org.koin.android.ext.android.inject
import app.event.hub.DialogService

@Instrumented
abstract class BaseDialogActivityKt : Activity(), TraceFieldInterface {
    /**
     * Koin resolves this lazily on first access.
     */
    val service: DialogService by inject()
    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    /**
     * TraceFieldInterface requires this method; the passed trace is discarded.
     */
    override fun _nr_setTrace(newRelicTrace: Trace?) {
    }
}
