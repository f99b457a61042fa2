/*
 * Hosts the shop pages in a swipe-locked pager with tabs and opens the page named by the
 * "shop_deeplink_path" argument. onCreateView stores that index in the companion field shared by
 * all instances and binds the views. onViewCreated builds the adapter, opens that page, hides the
 * tabs when there is only one page and may show a roam boost dialog, then hands the arguments to
 * onBackNavigated. onBackNavigated runs again each time the fragment becomes visible and removes
 * the path key after each call.
 */
package com.alsabex.selfcare.v2.shop.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.android.ext.android.get
import app.animation.AppUtils
import app.prefs.AppConfig
import app.prefs.UserPreferences
import app.shop.entertainer.ShopPageChangeListener
import app.shop.entertainer.ShopPagerAdapter
import app.shop2.ShopTracker
import com.alsabex.commonui.views.viewpager.LockableViewPager
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dialog.delight.DeferredActions
import com.alsabex.selfcare.ui.dialog.delight.DelightDialogHelper
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import map.FragmentNavigator
import java.time.Instant
import logging.Logger2

class ShopFragment : BaseFragment() {
    private var pagerAdapter: ShopPagerAdapter? = null
    /**
     * Despite its name, it supplies UserPreferences and is only used in onActivityResult to write
     * roam_boost_last_purchase_date.
     */
    private val deeplinkLazy = lazy { get<UserPreferences>() }
    private val preferencesLazy = lazy { get<AppConfig>() }
    lateinit var viewPager: LockableViewPager
    private lateinit var tabLayout: TabLayout
    private var host: FragmentNavigator? = null
    val trackerLazy = lazy { get<ShopTracker>() }
    var pendingPage: Int? = null

    companion object {
        /**
         * Shared by every ShopFragment instance; it is written in onCreateView and in
         * onBackNavigated.
         */
        @JvmField
        var deeplinkPath = 0
    }

    override fun getScreenName(): String = "ShopFragment"

    override fun getStartupMessage() = "ShopFragment"

    override fun onBackNavigated() {
        // A missing key reads as -1, so the jump only happens for a stored index of 0 or more.
        if (!params.isEmpty && params.getInt("shop_deeplink_path", -1) >= 0) {
            deeplinkPath = params.getInt("shop_deeplink_path", -1)
            viewPager.setCurrentItem(deeplinkPath)
            val source = params.getString("source")
            if (!source.isNullOrEmpty() && pagerAdapter != null) {
                if (params != null) {
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException("Not available for Indonesia"))
                }
            }
        }
        // Removed after every call, even when the jump was skipped, so a later call with this
        // bundle does not apply the same page again.
        params.remove("shop_deeplink_path")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request and result pair writes the date; every other result goes to the base
        // class.
        if (requestCode == 100000001 && resultCode == 100100002) {
            // Same key that onViewCreated reads, and a stored 0 makes that check return false
            // unless the feature flag forces the dialog.
            deeplinkLazy.value.putLong2("roam_boost_last_purchase_date", 0L)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host context does not implement FragmentNavigator.
        host = context as? FragmentNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Defaults to 0 here, unlike -1 in onBackNavigated, so a missing key opens the first page.
        deeplinkPath = params.getInt("shop_deeplink_path", 0)
        val rootView = inflater.inflate(R.layout.fragment_shop, container, false)
        viewPager = rootView.findViewById(R.id.viewpager)
        tabLayout = rootView.findViewById(R.id.tab_layout)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewPager) {
            pagerAdapter = ShopPagerAdapter(
                childFragmentManager,
                context,
                arguments,
                preferencesLazy.value
            )

            // Keeps up to two pages on each side of the current one alive.
            offscreenPageLimit = 2
            adapter = pagerAdapter
            currentItem = deeplinkPath
            swipeLocked = true
            addOnPageChangeListener(ShopPageChangeListener(this@ShopFragment))
        }

        tabLayout.setupWithViewPager(viewPager)
        // Tabs are only shown when there is more than one page
        this.context?.let {
            // With no adapter the count defaults to 1, so the tabs are hidden; three pages would
            // make them visible.
            tabLayout.visibility = if ((viewPager.adapter?.count ?: 1) > 1) View.VISIBLE else View.GONE
        }
        // The action is fixed to ROAM_BOOST, so the when below can only take that branch.
        DeferredActions.ROAM_BOOST.let { actions ->
            isActivityAlive().let { exists ->
                if (exists)
                    // Failures while building the helper or checking dates are logged and
                    // reported, not rethrown, so the shop page still renders.
                    try {
                        DelightDialogHelper(delightConfig).run {
                            when (actions) {

                                DeferredActions.ROAM_BOOST -> {
                                    val interval = actions.getInterval()
                                    val shouldShow = userPrefs.run {
                                        // When the flag is set, the purchase date check is skipped
                                        // and the dialog is shown.
                                        if(featureFlags.isRatingDialogAlwaysShown()) true
                                        else {
                                            val last = preferences.getLong("roam_boost_last_purchase_date",0L)
                                            // With an interval of 7, a last purchase 3 days ago
                                            // gives 3 < 7, so no dialog, while 10 days ago shows
                                            // it; a stored 0 never shows it.
                                            when {
                                                last == 0L -> false
                                                AppUtils.daysBetween(
                                                    last,
                                                    Instant.now().toEpochMilli()
                                                ) < interval -> false
                                                else -> true
                                            }
                                        }
                                    }
                                    if(shouldShow){
                                        showDialog(
                                            childFragmentManager,
                                            "ShopFragment",
                                            true,
                                            false
                                        )
                                    }
                                }
                            }

                        }

                    } catch (e: Exception) {
                        Logger2.d(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }

            }
        }
        // Runs after the pager has its adapter, so the setCurrentItem call in onBackNavigated has
        // pages to move to.
        params = arguments
        onBackNavigated()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Reapplies a pending deep link page each time the pager host makes this fragment
            // visible.
            params = arguments
            onBackNavigated()
        }
    }
}
