package com.alsabex.selfcare.noncircles.ui.insurance

import android.content.res.Resources

/** Sizes in pixels of this screen's density. */
object Dimensions {
    val TEN_DP: Float get() = 10 * Resources.getSystem().displayMetrics.density
    val FORTY_DP: Float get() = 40 * Resources.getSystem().displayMetrics.density
}
