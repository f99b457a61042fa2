/*
 * Builds a screen that lists roaming rates for top countries, read from the string array resource
 * R.array.top_countries. onAttach stores the host as a FragmentNavigator and onCreateView inflates
 * the layout. onViewCreated then looks up the three views, wires the footer link and header
 * listener, parses each array entry into a RoamingCarrier and hands the list to
 * RoamingRatesAdapter. A tap on the footer link goes through the stored navigator, so it does
 * nothing when the host is not a FragmentNavigator.
 */
package app.adapters

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.RoamingRatesAdapter.RoamingCarrier
import app.article.MultiClickListener
import app.measurement.AppUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import map.FragmentNavigator

class OfflineRoamingRatesFragment : NavigatorOwner() {


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null for a host that is not a FragmentNavigator, so attaching never throws
        // here and the footer link's tap simply has no effect.
        this.navigator = context as? FragmentNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(
            R.layout.cc_fragment_offline_network_rates_view,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        offlineRoamingRates = view.findViewById(R.id.offlineRoamingRates)
        offlineRoamingRatesFooter = view.findViewById(R.id.offlineRoamingRatesFooter)
        offlineRoamingRatesList = view.findViewById(R.id.offlineRoamingRatesList)

        // Without LinkMovementMethod the ClickableSpan in the footer would be drawn but would
        // never receive taps.
        offlineRoamingRatesFooter.movementMethod = LinkMovementMethod.getInstance()
        offlineRoamingRatesFooter.text = AppUtils.buildClickableSpannable(offlineRoamingRatesFooter.context,
            R.string.offline_roaming_rates_footer_full,
            R.string.offline_roaming_rates_footer_link,
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    navigator?.createPageFragment(5001, false)
                }
            })

        offlineRoamingRates.setOnClickListener(MultiClickListener(this, 7))

        val roamingRates: MutableList<RoamingCarrier> = mutableListOf()

        val topCarriersFromRes = resources.getStringArray(R.array.top_countries)
        topCarriersFromRes.forEach {
            // Each entry is "country;rate"
            val country = it.split(";")[0]
            // An entry with no ';' makes index 1 throw, and any further ';'-separated parts after
            // the rate are dropped; for example "Spain;0.25" gives country "Spain" and rate
            // "0.25".
            val rate = it.split(";")[1]
            roamingRates.add(RoamingCarrier(country, rate))
        }

        offlineRoamingRatesList.adapter = RoamingRatesAdapter(roamingRates)

        offlineRoamingRatesList.layoutManager = LinearLayoutManager(
            offlineRoamingRatesList.context, RecyclerView.VERTICAL, false
        )

        offlineRoamingRatesList.addItemDecoration(
            DividerItemDecoration(offlineRoamingRatesList.context, DividerItemDecoration.VERTICAL)
        )
    }

    companion object {
        const val DEFAULT_ARG_INDEX: Int = 0
        fun newInstance(arguments: Bundle?)=
            OfflineRoamingRatesFragment().apply {
                this.arguments = arguments
            }
    }

    /**
     * These lateinit views are assigned only in onViewCreated, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var offlineRoamingRates: TextView
    private lateinit var offlineRoamingRatesFooter: TextView
    private lateinit var offlineRoamingRatesList: RecyclerView

    override fun getStartupMessage(): String {
        return "OfflineRoamingRatesFragment"
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.screen_country)
    }

    override fun getScreenName(): String {
        return "OfflineRoamingRatesFragment"
    }
}
