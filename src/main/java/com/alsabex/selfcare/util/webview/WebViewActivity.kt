/*
 * Hosts a single WebViewFragment, built by WebViewFragment.fromIntent from the launching intent,
 * in a fragment container. Callers get that intent from createIntent, which copies an Action's web
 * view fields into extras. onCreate is wrapped in trace calls, and onStart and onStop report
 * activity state to the monitoring agent.
 */
package com.alsabex.selfcare.util.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit

import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.id.R
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
class WebViewActivity: AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("WebViewActivity")
        TraceMachine.enterMethod(null, "WebViewActivity#onCreate", null)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.view_fragment_container)
        val fragmentContainer: FragmentContainerView = findViewById(R.id.fcvRoot)
        val f = WebViewFragment.fromIntent(intent)

        // The fragment is added only on first creation; after a configuration change the one
        // restored from savedInstanceState is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fcvRoot, f)
            }
        }
        TraceMachine.exitMethod()
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?, action: Action?): Intent? {
            // Returns null when there is no action or it carries no web view data, so callers must
            // handle a null intent.
            if (action == null || action.data?.webView == null) return null
            val webView = action.data!!.webView!!
            return Intent(context, WebViewActivity::class.java).apply {
                // url is used first, and link is the fallback when url is null. Both may be null,
                // and then the extra is null.
                putExtra("x-url", webView.url ?: webView.link)
                putExtra("x-use-xauth", webView.needsXauth)
                putExtra("exit_url", webView.exitUrl)
            }
        }
    }
}
