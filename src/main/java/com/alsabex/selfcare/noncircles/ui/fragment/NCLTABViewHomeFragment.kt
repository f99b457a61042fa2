package com.alsabex.selfcare.noncircles.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Tab host whose screens are stacked as child fragments; a child's close button takes the top one
 * off the stack.
 */
open class NCLTABViewHomeFragment : Fragment() {

    /** Pops the newest child fragment off this tab's back stack. */
    fun dropFirstFragmentOutFromStack() {
        childFragmentManager.popBackStack()
    }
}
