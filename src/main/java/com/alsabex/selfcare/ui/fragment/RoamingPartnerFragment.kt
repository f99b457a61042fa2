/*
 * Shows the preferred roaming carrier table. It builds one header row followed by one row per
 * entry of the roaming_carriers string array and hands them to RoamingPartnerAdapter in a vertical
 * list. Each array entry is split at ';' into a country and a carrier. The subheader holds bold
 * parts and a link whose tap asks the host navigator, stored in onAttach, for page 5001.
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
import app.adapters.RoamingPartnerAdapter
import app.adapters.RoamingPartnerAdapter.RoamingCarrier
import app.measurement.AppUtils
import com.alsabex.selfcare.id.R
import map.FragmentNavigator

class RoamingPartnerFragment : BaseFragment(){

    private var listener: FragmentNavigator? = null
    lateinit var subheaderText: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host is not a FragmentNavigator, and the subheader link then does
        // nothing.
        listener = context as? FragmentNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(container?.context)
            .inflate(
                R.layout.cc_fragment_offline_roaming_partner_help,
                container,
                false
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subheaderText = view.findViewById(R.id.tvSubheader)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvNetworkHelp)
        val stringData = ArrayList<RoamingCarrier>()
        // The header row goes first, at index 0, and uses getText so that styled resource text
        // keeps its spans.
        val header = RoamingCarrier(resources.getText(R.string.country_header), resources.getText(R.string.preferred_carrier_header))
        stringData.add(header)
        val strings = resources.getStringArray(R.array.roaming_carriers)
        strings.forEach {
            // For example, "A;B" becomes RoamingCarrier("A", "B"). Text after a second ';' is
            // dropped, and an entry with no ';' makes [1] throw IndexOutOfBoundsException.
            stringData.add(RoamingCarrier(it.split(";")[0], it.split(";")[1] ))
        }

        recyclerView.adapter = RoamingPartnerAdapter(stringData, recyclerView.context)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // LinkMovementMethod lets the link span in the subheader receive taps.
        subheaderText.movementMethod = LinkMovementMethod.getInstance()
        subheaderText.text = AppUtils.buildSpannableWithBold(subheaderText.context, R.string.offline_roaming_carrier_description, listOf(R.string.offline_roaming_carrier_description_bold), R.string.offline_roaming_carrier_description_link, object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.createPageFragment(5001, false)
            }
        })

    }

    override fun getScreenName(): String
        = TAG

    /**
     * Yields the same value as TAG.
     */
    override fun getStartupMessage(): String
        = RoamingPartnerFragment::class.java.simpleName

    /**
     * The title reuses the string of the carrier column header.
     */
    override fun getToolbarTitle(): String
        = getString(R.string.preferred_carrier_header)

    companion object {
        val TAG = RoamingPartnerFragment::class.java.simpleName
        fun newInstance(data: Bundle?): RoamingPartnerFragment{
            val fragment = RoamingPartnerFragment()
            fragment.arguments = data
            return fragment
        }
    }
}
