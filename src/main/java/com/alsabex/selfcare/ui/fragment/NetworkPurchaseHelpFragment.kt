/*
 * Shows the offline roaming network purchase help screen. It inflates the shared help layout,
 * fills the header and subheader from string resources, and hides the footer. onAttach stores the
 * host as a FragmentNavigator, and the subheader's clickable span later calls it to open page
 * 1014, so that link only navigates when the host implements the interface. The three TextView
 * fields are bound in onViewCreated and must not be read before it runs.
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
import androidx.recyclerview.widget.RecyclerView
import app.measurement.AppUtils
import com.alsabex.selfcare.id.R
import map.FragmentNavigator

class NetworkPurchaseHelpFragment: BaseFragment(){

    /**
     * Null when the host activity is not a FragmentNavigator; click handlers call it through ?. so
     * a tap then does nothing.
     */
    private var listener: FragmentNavigator? = null
    lateinit var headerText: TextView
    lateinit var subHeaderText: TextView
    lateinit var footerText: TextView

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
        headerText.text = getString(R.string.offline_roaming_network_purchase_help_header)
        // Without LinkMovementMethod the ClickableSpan built below would be drawn but would never
        // receive taps.
        subHeaderText.movementMethod = LinkMovementMethod.getInstance()
        // The purchase link is only shown for the "sg" country
        subHeaderText.text = if ("id".equals("sg",true)){
            AppUtils.buildSpannableWithBold(subHeaderText.context, R.string.offline_roaming_network_purchase_help_subheader, listOf(R.string.offline_roaming_network_purchase_help_subheader_bold1, R.string.offline_roaming_network_purchase_help_subheader_bold2), R.string.offline_roaming_network_purchase_help_link, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.createPageFragment(1014, false)
                }
            })
        } else {
            // getText rather than getString keeps any styling spans defined in the string
            // resource.
            getText(R.string.offline_roaming_network_purchase_help_subheader)
        }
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
        val TAG = NetworkPurchaseHelpFragment::class.java.simpleName
        fun newInstance(data: Bundle?): NetworkPurchaseHelpFragment{
            val fragment = NetworkPurchaseHelpFragment()
            fragment.arguments = data
            return fragment
        }
    }
}
