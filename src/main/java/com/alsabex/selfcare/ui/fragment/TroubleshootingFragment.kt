/*
 * Shows a basic troubleshooting checklist of five string resources in a divided vertical list
 * through SupportItemAdapter, using the same help layout as the roaming help screens. A
 * send-report text below the list opens page 14008 through the host's FragmentNavigator. That text
 * is hidden when the flags from FeatureFlagsFactory report the feature as off. The lateinit views
 * are bound in onViewCreated and must not be read before it runs.
 */
package com.alsabex.selfcare.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SupportItemAdapter
import app.settings.FeatureFlags.FeatureFlagsFactory
import com.alsabex.selfcare.id.R
import map.FragmentNavigator

class TroubleshootingFragment: BaseFragment(){

    private var listener: FragmentNavigator? = null
    private lateinit var recyclerView : RecyclerView
    private lateinit var sendReportText: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host is not a FragmentNavigator, and the send-report tap then does
        // nothing.
        listener = context as? FragmentNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = LayoutInflater.from(container?.context)
            .inflate(
                R.layout.cc_fragment_offline_network_help_view,
                container,
                false
            )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendReportText = view.findViewById(R.id.tvSendReport)
        recyclerView = view.findViewById(R.id.rvNetworkHelp)
        // This order is the display order: the option12 resource comes first, followed by options
        // 2 to 5.
        val data = arrayListOf<CharSequence>(
            getString(R.string.report_data_fragment_basic_troubleshooting_option12),
            getString(R.string.report_data_fragment_basic_troubleshooting_option2),
            getString(R.string.report_data_fragment_basic_troubleshooting_option3),
            getString(R.string.report_data_fragment_basic_troubleshooting_option4),
            getString(R.string.report_data_fragment_basic_troubleshooting_option5)
        )
        val adapter = SupportItemAdapter(data)
        recyclerView.adapter = adapter
        // Draws a divider line between the rows.
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.layoutManager = LinearLayoutManager(context)
        // This only hides the view. The click listener below is still set, but a GONE view
        // receives no taps.
        if (!FeatureFlagsFactory.createFlags().isRalreTorEnabled()){
            sendReportText.visibility = View.GONE
        }
        sendReportText.setOnClickListener{
            // With a null listener, the tap is a no-op.
            listener?.createPageFragment(14008, false)
        }
    }

    override fun getScreenName(): String
        = TAG

    override fun getStartupMessage(): String
        = TAG

    override fun getToolbarTitle(): String
        = getString(R.string.troubleshooting_guide)

    companion object {
        val TAG = TroubleshootingFragment::class.java.simpleName
        fun newInstance(data: Bundle?): TroubleshootingFragment {
            val fragment = TroubleshootingFragment()
            fragment.arguments = data
            return fragment
        }
    }
}
