/*
 * Hosts a termination-cancel flow in a ViewPager whose BeldeNoAdapter is built from the "perk" and
 * "perkTitle" extras. As an ActionCallback, it receives onMessage, which replaces the header text
 * and marks that a result exists. It also receives onDismiss, which the close view uses too, to
 * leave through onBackPressed. A back press then sets result code 1031 only if onMessage has run
 * at least once. After the adapter is attached, the first page logs a view-loaded click-stream
 * event.
 */
package com.alsabex.selfcare.ui.dialog.canceltermination

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.callback3.ActionCallback
import beldeno.BeldeNoAdapter
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import java.util.Arrays
import app.instrumentation.ClickStreamTracker

@Instrumented
class CancelTerminationDialog : FragmentActivity(), ActionCallback {
    lateinit var viewPager: ViewPager
    private lateinit var headerTextView: TextView
    /**
     * Set only by onMessage and never cleared, so once true every later back press reports 1031.
     */
    private var resultSet = false
    private lateinit var perk: String
    private lateinit var perkTitle: String

    companion object {
        const val defaultResult: Int = 0
    }

    override fun onDismiss() {
        onBackPressed()
    }

    override fun onBackPressed() {
        if (resultSet) {
            // Passing null sends the code without a data Intent.
            setResult(1031, null)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("CancelTerminationDialog")
        // retry until the trace method has been entered
        while (true) {
            try {
                TraceMachine.enterMethod(null, "CancelTerminationDialog#onCreate", null)
            } catch (e: NoSuchFieldError) {
                continue
            }
            break
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_termination_base)
        var viewName: String? = null

        val cancel = findViewById<TextView>(R.id.close)
        headerTextView = findViewById(R.id.header)
        viewPager = findViewById(R.id.viewpager)
        cancel.setOnClickListener { onDismiss() }

        // A missing "perk" or "perkTitle" makes !! throw. With no extras at all, the lateinit
        // fields stay unset and reading them for the adapter below throws.
        intent.extras?.let {
            perk = it.getString("perk")!!
            perkTitle = it.getString("perkTitle")!!
        }

        viewPager.adapter = BeldeNoAdapter(supportFragmentManager, perk, perkTitle)

        // A freshly created ViewPager starts at item 0, which picks the page-0 view id. Any other
        // index leaves viewName null and skips tracking.
        viewName = when (viewPager.currentItem) {
            0 -> "1f3979dd-1b65-44e3-9cb3-f2f1731bff94"
            else -> null
        }

        viewName?.let {
            ClickStreamTracker.track(it, ViewIdentifierType.uuid, null, UserAction.viewLoaded, Arrays.asList("2b65e128-8d37-42c3-9f62-d505e3e4ac73"))
        }
        TraceMachine.exitMethod()
    }

    /**
     * Called back from the pages. It updates the header and arms the 1031 result for the next back
     * press.
     */
    override fun onMessage(title: String) {
        headerTextView.text = title
        resultSet = true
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
