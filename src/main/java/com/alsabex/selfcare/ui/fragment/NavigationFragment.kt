package com.alsabex.selfcare.ui.fragment

import android.content.Context
import map.FragmentNavigator

/**
 * A screen that opens other screens through its host: [navigator] is the host activity when it is
 * a FragmentNavigator, and null otherwise (the screen's navigation is then skipped).
 */
abstract class NavigationFragment : BaseFragment() {

    var navigator: FragmentNavigator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = context as? FragmentNavigator
    }
}
