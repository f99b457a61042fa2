/*
 * Watches touches on a horizontally swiped group and logs an analytics event when a touch on a
 * weekend or trending group ends. The title is read through an ObjectRef at touch time, so a later
 * change to the ref is picked up.
 */
package app.discover.feed

import android.view.MotionEvent
import android.view.View
import analytics.AnalyticsTracker
import kotlin.jvm.internal.Ref

class GroupTitleTouchListener(val groupTitle: Ref.ObjectRef<String>) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val actionValue = groupTitle.element
        // The negated condition passes only for ACTION_UP: DOWN, MOVE and a null event are all
        // skipped.
        if (!(event == null || event.action == MotionEvent.ACTION_DOWN || event.action != MotionEvent.ACTION_UP)) {
            var label: String = ""
            var event_name: String = ""
            // Matching ignores case and weekend is tested first, so a title containing both words
            // logs the weekend event.
            if (actionValue.contains("weekend", true)) {
                label = "swipeTilesWeekendEvents"
                event_name = "Swipe Tiles Weekend Events"
            } else if (actionValue.contains("trending", true)) {
                label = "swipeTilesTrendingEvents"
                event_name = "Swipe Tiles Trending Events"
            }
            if (label.isNotEmpty()) {
                AnalyticsTracker.trackEvent(label,"Discover",event_name,"",0)
            }
        }
        // Returning false leaves the touch unconsumed, so the view still scrolls and handles it
        // normally.
        return false
    }
}
