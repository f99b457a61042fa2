/*
 * Hosts a tab strip linked to a ViewPager2 and owns the DiscoverViewModel that
 * OrderHistoryChildFragment reaches through its parent fragment. During view setup it marks the
 * model as loading, wires the tabs to the pages, triggers a refresh and observes the model's data
 * for the lifetime of the view.
 */
package com.alsabex.selfcare.v2.ecosystem.orderhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.dashboard2.DiscoverViewModel
import app.dashboard2.TabsPagerAdapter
import app.ui.observers.ViewStateObserver
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import selfcare.dialog.support.OrderHistoryTabListener

class DiscoverOrderHistoryFragment : MVVMBaseFragment() {
    companion object {
        const val ZERO2 = 0
        fun newInstance(args: Bundle?): DiscoverOrderHistoryFragment {
            val fragment = DiscoverOrderHistoryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val discoverViewModel by viewModel<DiscoverViewModel>()
    private lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    private lateinit var adapter: TabsPagerAdapter
    override val viewModel: DiscoverViewModel get() = discoverViewModel

    override fun getScreenName(): String {
        return "DiscoverOrderHistFrag"
    }

    override fun getStartupMessage(): String {
        return "DiscoverOrderHistFrag"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_discover_order_history, container, false)
        return inflateWithBaseLayout(inflater, root, container, false, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These are set before super.onViewCreated, so the base class sees the loading state from
        // its first setup step.
        viewModel.hasContent.value = true
        viewModel.isInitialLoading.value = true
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById(R.id.tlTabs)
        viewPager = view.findViewById(R.id.vpItems)
        adapter = TabsPagerAdapter(this)
        // Swiping is off, so pages change only by tapping a tab or from code.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = adapter
        // OrderHistoryTabListener is the strategy that configures each tab as the mediator creates
        // it.
        TabLayoutMediator(tabLayout, viewPager, OrderHistoryTabListener(this)).attach()
        viewModel.refresh()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even while
        // the fragment lives on.
        viewModel.getData().observe(viewLifecycleOwner, ViewStateObserver(this, 8))
    }
}
