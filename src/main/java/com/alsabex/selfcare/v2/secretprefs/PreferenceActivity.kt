/*
 * Hosts the preference screens. onCreate places a root PreferenceFragment in root_container, and
 * each preference that names a fragment opens a further PreferenceFragment in its place on the
 * back stack. The action bar shows a close icon as its up indicator. onCreate is wrapped in
 * TraceMachine tracing, and onStart and onStop report activity start and stop to
 * ApplicationStateMonitor.
 */
package com.alsabex.selfcare.v2.secretprefs

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.alsabex.selfcare.id.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
class PreferenceActivity : AppCompatActivity(R.layout.activity_bill_usage_history),
        PreferenceFragmentCompat.OnPreferenceStartFragmentCallback, TraceFieldInterface {

    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, preference: Preference): Boolean {
        // Instantiate the new Fragment
        val args = preference.intent?.getExtras()
        val fragment: Fragment = PreferenceFragment().apply {
            setArguments(args)
            setTargetFragment(caller, 0)
        }
        // Replace the existing Fragment with the new Fragment
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.root_container, fragment)
            addToBackStack(null)
            commit()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("PreferenceActivity");
        // Retries enterMethod for as long as it throws NoSuchFieldError; any other throwable
        // leaves onCreate.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "PreferenceActivity#onCreate", null);
            } catch (e: NoSuchFieldError) {
                continue
            }
            break
        }

        super.onCreate(savedInstanceState)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        }
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment and back stack, so adding again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.root_container, PreferenceFragment())
            commit()
        }

        TraceMachine.exitMethod();
    }

    override fun onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    override fun onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    override fun _nr_setTrace(trace: Trace?) {
    }
}
