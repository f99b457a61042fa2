/*
 * Shows setup help for offline roaming as a header, a clickable subheader and a vertical list with
 * one entry per platform, Android then iOS, each holding ordered guide items drawn by
 * OfflineRoamingPlatformAdapter. The list is built in onViewCreated from string resources. The
 * third step of both platforms carries supportSpan, whose tap asks the host navigator for page
 * 14006, while the subheader link asks for page 14005. onAttach must run first so that listener is
 * set; if the host is not a FragmentNavigator, every link does nothing.
 */
package com.alsabex.selfcare.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.OfflineRoamingPlatformAdapter
import app.adapters.OfflineRoamingPlatformAdapter.OfflineRoamingPlatformHelp
import app.adapters.OfflineRoamingPlatformAdapter.OfflineRoamingPlatformHelp.GuideItem
import app.measurement.AppUtils
import com.alsabex.selfcare.id.R
import map.FragmentNavigator

class OfflineRoamingHelpFragment: BaseFragment(){

    private var listener: FragmentNavigator? = null
    lateinit var headerText: TextView
    lateinit var subHeaderText: TextView
    lateinit var footerText: TextView

    /**
     * A single span instance is shared by both platforms' third step; it reads listener only at
     * tap time, so creating it before onAttach runs is fine.
     */
    private val supportSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            listener?.createPageFragment(14006, false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? gives null instead of throwing when the host lacks the interface.
        listener = context as? FragmentNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(container?.context)
            .inflate(
                R.layout.cc_fragment_offline_network_help_view,
                container,
                false
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerText = view.findViewById(R.id.tvHeader)
        subHeaderText = view.findViewById(R.id.tvSubHeader)
        footerText = view.findViewById(R.id.tvFooter)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvNetworkHelp)
        // Each OfflineRoamingPlatformHelp pairs a platform title with its ordered guide items, and
        // the adapter receives the platforms in this order, Android first.
        val list = listOf(
            OfflineRoamingPlatformHelp(getString(R.string.offline_roaming_help_android_platform), arrayListOf(
                GuideItem(getString(R.string.offline_roaming_help_android_header_1), getString(R.string.offline_roaming_help_android_description_1)),
                GuideItem(getString(R.string.offline_roaming_help_android_header_2), getString(R.string.offline_roaming_help_android_description_2)),
                GuideItem(AppUtils.buildClickableSpannable(context, R.string.offline_roaming_help_android_header_3, R.string.offline_roaming_help_android_header_31, supportSpan), getString(R.string.offline_roaming_help_android_description_3)),
                GuideItem(getString(R.string.offline_roaming_help_android_header_4), getString(R.string.offline_roaming_help_android_description_4))
            ).apply {
                // The third step only applies to the "sg" country
                if (!"id".equals("sg",true)){
                    // Index 2 is the third item, the supportSpan step, so the list shrinks from
                    // four items to three: steps 1, 2 and 4. apply returns the same mutated
                    // ArrayList to the constructor.
                    removeAt(2)
                }
            }),
            OfflineRoamingPlatformHelp(getString(R.string.offline_roaming_help_ios_platform), arrayListOf(
                GuideItem(getString(R.string.offline_roaming_help_ios_header_1), getString(R.string.offline_roaming_help_ios_description_1)),
                GuideItem(getString(R.string.offline_roaming_help_ios_header_2), getString(R.string.offline_roaming_help_ios_description_2)),
                GuideItem(AppUtils.buildClickableSpannable(context, R.string.offline_roaming_help_ios_header_3, R.string.offline_roaming_help_ios_header_31, supportSpan), getString(R.string.offline_roaming_help_ios_description_3)),
                GuideItem(getString(R.string.offline_roaming_help_ios_header_4), getString(R.string.offline_roaming_help_ios_description_4))
            ).apply {
                // This is the same check and removal as for Android, so both platforms show the
                // same number of steps.
                if (!"id".equals("sg",true)){
                    removeAt(2)
                }
            })
        )

        recyclerView.adapter = OfflineRoamingPlatformAdapter(list)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        // With nested scrolling off, an enclosing scrolling parent moves the whole page instead of
        // the list scrolling on its own.
        recyclerView.isNestedScrollingEnabled = false

        headerText.text = getString(R.string.offline_roaming_network_help_header)
        // Needed so that the subheader's ClickableSpan receives taps.
        subHeaderText.movementMethod = LinkMovementMethod.getInstance()
        subHeaderText.text = AppUtils.buildClickableSpannable(context, R.string.offline_roaming_network_help_subheader, R.string.offline_roaming_network_help_skip_last_segment, object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.createPageFragment(14005, false)
            }
        })
        // The shared layout has a footer that this screen does not use.
        footerText.visibility = View.GONE
    }

    override fun getScreenName(): String
        = TAG

    override fun getStartupMessage(): String
        = TAG

    override fun getToolbarTitle(): String
        = getString(R.string.offline_roaming_menu_setup)

    companion object {
        // Used as both the screen name and the startup message.
        val TAG = OfflineRoamingHelpFragment::class.java.simpleName
        fun newInstance(data: Bundle?): OfflineRoamingHelpFragment{
            val fragment = OfflineRoamingHelpFragment()
            fragment.arguments = data
            return fragment
        }
    }
}
