/*
 * Hosts OnboardingExpectingFragment in flContainer and, when that fragment reports a choice
 * through ExpectingListener, replaces it with NCLOnboardingUserChoiceFragment, passing the choice
 * as a boolean argument. onStart and onStop report the activity's visibility to the New Relic
 * ApplicationStateMonitor.
 */
package com.alsabex.selfcare.noncircles.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.listeners.OnboardingExpectingFragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.fragment.NCLOnboardingUserChoiceFragment
import com.newrelic.agent.android.background.ApplicationStateMonitor

class NCLOnboardingExpectingActivity : AppCompatActivity(), OnboardingExpectingFragment.ExpectingListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_expecting)

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the one it had, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.flContainer, OnboardingExpectingFragment()
                            , OnboardingExpectingFragment.TAG).commit()
        }

    }

    override fun onUserExpectingChanged(isExpecting: Boolean) {
        val fragment : Fragment = NCLOnboardingUserChoiceFragment()
        fragment.arguments = Bundle().apply { putBoolean(userChoiceExtraKey, isExpecting) }

        // The replacement keeps OnboardingExpectingFragment.TAG, so a lookup by that tag now finds
        // the user-choice fragment.
        supportFragmentManager.beginTransaction()
                .replace(R.id.flContainer, fragment
                        , OnboardingExpectingFragment.TAG).commit()
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    /**
     * Set at construction, so it is ready before any callback; the receiving fragment must read
     * the boolean under this same key.
     */
    private val userChoiceExtraKey = "IS_TELCOPLANS_CHOICE"
}
