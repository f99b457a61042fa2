/*
 * Base fragment that lazily resolves an EventTracker through Koin and returns it from
 * getWarningViewModel.
 */
package com.alsabex.selfcare.ui.fragment

import org.koin.android.ext.android.inject
import app.analytics7.EventTracker

abstract class CreditCardWarningFragmentKt : BaseFragment() {

    private val eventTracker: EventTracker by inject()

    fun getWarningViewModel(): EventTracker {
        return eventTracker
    }
}
