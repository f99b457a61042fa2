/*
 * Keeps the onboarding fragment's background color and skip view in step with paging. Scrolling
 * blends the colors of the current and next slide, and selecting a page sets up the skip view from
 * that slide's skip button.
 */
package app.ui.listeners

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.alsabex.commonui.fragments.onboarding.OnboardingFragment
import com.google.android.material.animation.ArgbEvaluatorCompat

class PageChangeCallback(val fragment: OnboardingFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Offset colors
        if (position + 1 < fragment.adapter.itemCount) {
            val animatedColor = ArgbEvaluatorCompat.getInstance().evaluate(positionOffset,
                    fragment.adapter.items[position].color,
                    fragment.adapter.items[position + 1].color).toInt()
            fragment.requireView().setBackgroundColor(animatedColor)
        } else {
            fragment.requireView().setBackgroundColor(fragment.adapter.items[position].color)
        }
    }

    override fun onPageSelected(position: Int) {
        // Buttons
        val skipButton = fragment.adapter.items[position].buttons["skip"]
        fragment.skipView.run {
            // INVISIBLE keeps the skip view's space in the layout. The tag stores the button
            // object so a click can read it.
            visibility = if (skipButton == null) View.INVISIBLE else View.VISIBLE
            text = skipButton?.text
            tag = skipButton
        }
    }
}
