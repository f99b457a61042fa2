package com.alsabex.selfcare.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import map.FragmentNavigator

/**
 * What a screen may ask of the activity hosting it: open screens by id, follow deep links and show
 * a given fragment as a new page.
 */
interface UIController : FragmentNavigator {
    fun handleDeepLink(deeplink: String?, title: String?, args: Bundle?)
    fun openNewPage(fragment: Fragment)
}
