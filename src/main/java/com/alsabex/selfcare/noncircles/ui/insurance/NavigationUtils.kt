package com.alsabex.selfcare.noncircles.ui.insurance

import android.content.Context
import map.FragmentNavigator

/** Navigation shared by the insurance screens. */
object NavigationUtils {
    /** Opens the insurance home screen (page 50001, as the shop-insurance-details link does). */
    fun handleInsuranceClick(context: Context) {
        (context as? FragmentNavigator)?.createPageFragment(50001, false)
    }
}
