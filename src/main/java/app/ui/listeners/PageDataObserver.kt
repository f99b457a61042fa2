/*
 * On any adapter data change, rebuilds the page indicator on the fragment's pager. It then replays
 * the page callback for the first page, which applies the new slides' background and skip view.
 */
package app.ui.listeners

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.indicator.DotIndicatorDecoration
import com.alsabex.commonui.fragments.onboarding.OnboardingFragment
import com.alsabex.selfcare.id.R

class PageDataObserver(val fragment: OnboardingFragment,
                       val rootView: View,
                       val pageCallback: PageChangeCallback) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        fragment.vpContent.run {
            // Clear indicators
            for (i in itemDecorationCount - 1 downTo 0) {
                // Removing from the last index keeps the remaining indices valid while the count
                // shrinks.
                removeItemDecorationAt(i)
            }
            // Add the page indicator
            if (fragment.adapter.itemCount > 1)
                // The indicator is added only when there are two or more pages.
                addItemDecoration(DotIndicatorDecoration(ContextCompat.getColor(this@PageDataObserver.rootView.context, R.color.circlesWhite),
                        ContextCompat.getColor(this@PageDataObserver.rootView.context, R.color.circlesWhite_t60),
                        16f))
        }
        // Both calls read items[0], so this expects at least one slide after the change.
        pageCallback.onPageScrolled(0, 0f, 0)
        pageCallback.onPageSelected(0)
    }
}
