/*
 * Shows the roaming add-on list in a single container. onCreate records the screen with analytics
 * and, on a fresh start only, adds SubPlusAddonListFragment with the left-to-right animation. Back
 * presses either are swallowed by a legacy-mode fragment or finish the activity. The host provides
 * no data controller.
 */
package com.alsabex.selfcare.ui.activity

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.ui.fragment.SubPlusAddonListFragment
import app.animation.ViewUtils
import app.util.ActivityUtils

class RoamingSettingsListActivity: BaseFragmentActivity(), SubPlusAddonListFragment.ActivityHost {

    private val slideAnimationType = 1
    private val fadeAnimationType = 2

    /**
     * Always returns null, so the fragment receives no data controller from this host.
     */
    override fun getDataController(): SubPlusAddonListFragment.DataController? {
        return null
    }

    /**
     * Back never pops fragments: a visible BaseFragment in legacy mode swallows the press,
     * otherwise the activity finishes after a 500 ms animation lock. Exceptions are printed and
     * the press is dropped.
     */
    override fun onBackPressed() {
        try {
            val visibleFragments = HashSet<Fragment>()
            if (supportFragmentManager.fragments != null) {
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment != null && fragment.isVisible) {
                        visibleFragments.add(fragment)
                    }
                }
            }
            //trap back pressed event for legacy mode fragments
            for (visibleFragment in visibleFragments) {
                if (visibleFragment is BaseFragment) {
                    val baseFragment = visibleFragment as BaseFragment?
                    if (baseFragment!!.isLegacyMode()) {
                        return
                    }
                }
            }
            ViewUtils.lockUiAnimation(500)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_singlepane_empty)
        AnalyticsTracker.trackScreen(this, "Settings - Roaming")

        // After recreation the fragment manager restores the list, so adding it again would stack
        // a duplicate.
        if (savedInstanceState == null) {
            val fragment = SubPlusAddonListFragment()
            showFragment(fragment, SubPlusAddonListFragment.TAG, fadeAnimationType)
        }
    }

    /**
     * Skipped when the tagged fragment already exists with userVisibleHint set or the activity is
     * finishing. animType 0 or any unlisted value adds with no animation, 1 uses delayed
     * enter/exit with slide pop animations, and 2 uses the left-to-right slides. The fragment is
     * added on top of the container, never replaced, and must be non-null.
     */
    private fun showFragment(fragment: Fragment?, tag: String, animType: Int) {
        val currentFragment = supportFragmentManager.findFragmentByTag(tag)
        if (currentFragment != null && currentFragment.userVisibleHint) { /*
        The requested fragment is already in front; nothing to show. */
        } else {
            if (!ActivityUtils.isFinishingOrDestroyed(this)) {
                val transaction = supportFragmentManager.beginTransaction()
                if (animType == 0) {
                    //no animation
                } else if (animType == slideAnimationType) {
                    //slide animation
                    transaction.setCustomAnimations(
                        R.anim.gla_delay_in_150,
                        R.anim.gla_delay_out_150,
                        R.anim.gla_slide_in_right_to_left,
                        R.anim.gla_slide_out_right_to_left
                    )
                } else if (animType == fadeAnimationType) {
                    transaction.setCustomAnimations(
                        R.anim.gla_slide_in_left_to_right_delay_150,
                        R.anim.gla_slide_out_left_to_right_delay_150,
                        0,
                        R.anim.gla_slide_out_left_to_right_delay_150
                    )
                }
                transaction.add(R.id.root_container, fragment!!, tag)
                transaction.addToBackStack(tag)
                transaction.commit()
                ViewUtils.lockUiAnimation(300)
            }
        }
    }
}
