/*
 * Shows a directory listing popup as an activity. onCreate inflates the layout, reads the boolean
 * "subscribe_action" extra and wires up the close and done views. Close just finishes the
 * activity. Done goes through onMessage, which posts a WhitePagesResultRunnable built from that
 * flag, this activity and the result code onto the UI thread. onStart and onStop report visibility
 * changes to ApplicationStateMonitor.
 */
package com.alsabex.selfcare.ui.dialog

import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alsabex.selfcare.id.R
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import app.mapping2.SettingsRepository
import selfcare.dialog.support.WhitePagesResultRunnable

@Instrumented
class WhitePagesListingDialog : AppCompatActivity() {

    /**
     * Resolved through Koin's inject, so the SettingsRepository is only created when value is
     * first read.
     */
    val lazyService: Lazy<SettingsRepository> = inject()

    private val disposables = CompositeDisposable()
    private lateinit var submitButton: TextView
    private lateinit var progressBar: ProgressBar

    companion object {
        /**
         * Result code that the done button passes to onMessage.
         */
        const val defaultResult: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("WhitePagesListingDialog")
        // retry until the trace method has been entered
        while (true) {
            try {
                TraceMachine.enterMethod(null, "WhitePagesListingDialog#onCreate", null)
            } catch (e: NoSuchFieldError) {
                continue
            }
            break
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_directory_listing_popup)

        val cancel = findViewById<TextView>(R.id.close)
        submitButton = findViewById(R.id.btn_done)
        progressBar = findViewById(R.id.progress)
        //get subscribe value from extras
        var subscribe = false
        intent.extras?.let {
            subscribe = it.getBoolean("subscribe_action")
        }
        cancel.setOnClickListener { finish() }
        submitButton.setOnClickListener {
            onMessage(defaultResult, subscribe)
        }
        TraceMachine.exitMethod()
    }

    /**
     * runOnUiThread runs the runnable at once when called on the main thread, as from the click
     * listener, and otherwise queues it there.
     */
    fun onMessage(code: Int, subscribe: Boolean) {
        runOnUiThread(WhitePagesResultRunnable(subscribe, this, code))
    }

    override fun onDestroy() {
        // Disposes the container only when it holds at least one disposable.
        if (disposables.size() > 0) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        com.newrelic.agent.android.background.ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        com.newrelic.agent.android.background.ApplicationStateMonitor.getInstance().activityStopped()
    }
}
