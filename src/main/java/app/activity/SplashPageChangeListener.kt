/*
 * Reacts to page changes in the splash pager. It shows the swipe hint on every page except the
 * last and reports a view-loaded event for the first three pages.
 */
package app.activity

import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.ui.activity.SplashAnimationActivity

class SplashPageChangeListener(val activity: SplashAnimationActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(pos: Int, posOffset: Float, posOffsetPixels: Int) {}

    override fun onPageSelected(pos: Int) {
        // The hint stays visible when pagerController is null. pos is zero-based, so with 3 pages
        // the hint hides only at pos 2.
        if (activity.pagerController == null || pos + 1 != activity.pagerController!!.getPageCount()) {
            if (activity.swipeMoreText != null) {
                activity.swipeMoreText!!.setVisibility(View.VISIBLE)
            }
        } else {
            if (activity.swipeMoreText != null) {
                activity.swipeMoreText!!.setVisibility(View.GONE)
            }
        }
        var viewId = ""
        when (pos) {
            0 -> viewId = "7f21b259-51de-47b2-b621-51b590705624"
            1 -> viewId = "20f2b481-38b9-491e-b812-8ea5625ad8c2"
            2 -> viewId = "7c9e6a1d-5f36-491c-a091-670e1eed656c"
        }
        // Pages past index 2 keep an empty id and send no event.
        if (!TextUtils.isEmpty(viewId)) {
            ClickStreamTracker.track(viewId, ViewIdentifierType.uuid, null, UserAction.viewLoaded, null)
        }
    }
}
