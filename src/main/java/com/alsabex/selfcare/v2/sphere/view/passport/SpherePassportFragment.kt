/*
 * Shows a passport dashboard: a headline, subtitle, country line and a list of passport
 * components, all filled from the PassportListViewModel shared with the activity. onViewCreated
 * asks the view model to refresh and observes its passports; each Loaded state goes through
 * onPassportDataLoaded, which stores the passport, fills the views and runs any deferred details
 * request. The navigation methods go through the host FragmentNavigator captured in onAttach. The
 * buy flow reports back through onActivityResult with request code 1000, and its result code
 * decides whether to leave, open details now or once a passport arrives, or reload.
 */
package com.alsabex.selfcare.v2.sphere.view.passport

import app.analytics.sphere.PassportActivationTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.alsabex.selfcare.v2.bonus.view.BonusLabelItem
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.alsabex.selfcare.v2.sphere.service.model.Passport
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.passport.PassportComponentAdapter
import app.passport.PassportListViewModel
import web.openWebViewWithOptions
import com.alsabex.selfcare.v2.sphere.service.model.PassportComponent

class SpherePassportFragment : MVVMBaseFragment() {

    override fun getStartupMessage(): String =
        "SphPassportDashboard"

    override fun getScreenName(): String = "SphPassportDashboard"

    override val viewModel: PassportListViewModel by sharedViewModel()


    /**
     * The tracker is injected lazily through Koin and is resolved on the first .value call in
     * onViewCreated.
     */
    private val analyticsLazy = inject<PassportActivationTracker>()

    lateinit var passportHead : TextView
    lateinit var passportSub : TextView
    lateinit var primaryButton : Button
    lateinit var metaTextView : TextView
    private lateinit var rvData: RecyclerView
    internal lateinit var adapter: PassportComponentAdapter

    /**
     * Stays null when the attaching context is not a FragmentNavigator, and then every navigation
     * method here silently does nothing.
     */
    private var host : FragmentNavigator? = null

    /**
     * Holds the most recently loaded passport and is cleared after a 2000 result, so details
     * cannot open on stale data until the refresh delivers again.
     */
    var passport : Passport? = null
    /**
     * Set when result 4 arrives before any passport is loaded, and consumed by the next
     * onPassportDataLoaded.
     */
    var pendingPassportRequest = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? gives null instead of throwing when the context does not implement
        // FragmentNavigator.
        host = context as? FragmentNavigator
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val passportView = inflater.inflate(R.layout.fragment_sphere_passport_dash, container, false)
        rvData = passportView.findViewById(R.id.rvData)
        // Each component click is handed to openWebViewWithOptions with the flags false and true.
        adapter = PassportComponentAdapter {
            openWebViewWithOptions(requireContext(), it, false, true)
        }
        rvData.adapter = adapter
        rvData.layoutManager = LinearLayoutManager(requireContext())
        BonusLabelItem.setPaddingDp(rvData, 16f, 16f, 16f, 0f)
        passportHead = passportView.findViewById(R.id.tvPassportHead)
        primaryButton = passportView.findViewById(R.id.btnPassportPrimary)
        passportSub = passportView.findViewById(R.id.tvPassportSub)
        metaTextView = passportView.findViewById(R.id.tvMetaString)
        // The base wrapper receives the already bound passportView, so the findViewById lookups
        // above must run against the inner layout first.
        return inflateWithBaseLayout(inflater, passportView, container, false, viewModel)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.isInitialLoading.value = false
        viewModel.refresh()
        // Only Loaded states reach onPassportDataLoaded, with the single passport wrapped in a
        // one-element list, and every other state is ignored by this observer.
        viewModel.passports.observe(viewLifecycleOwner, Observer { if (it is PassportListViewModel.PassportListState.Loaded) onPassportDataLoaded(listOf(it.passport)) })
        // The passport's status sets its headline and the primary button's action.
        viewModel.passports.observe(viewLifecycleOwner, app.ui.click2.FragmentObserver(this, 10))
        analyticsLazy.value.trackPassportDashboardViewed()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * An empty list returns early and leaves the previous passport and views untouched.
     */
    private fun onPassportDataLoaded(data : List<Passport>) {
        if (data.isEmpty()) {
            return
        } else {
            passport = data.first()
        }
        // Only PassportComponent items go to the adapter, and notifyDataSetChanged rebinds the
        // whole list.
        adapter.components = passport!!.items().filterIsInstance<PassportComponent>()
        adapter.notifyDataSetChanged()

        passportHead.text = passport!!.title()
        passportSub.text = passport!!.description()
        metaTextView.text = passport!!.countryInfoString()
        // GONE collapses the meta line's space when the country string is empty, rather than
        // leaving a blank row.
        if (passport!!.countryInfoString().isNotEmpty()) {
            metaTextView.visibility = View.VISIBLE
        } else {
            metaTextView.visibility = View.GONE
        }

        // The flag is cleared before opening, so one pending result opens details at most once.
        if (pendingPassportRequest) {
            pendingPassportRequest = false
            openPassportDetails()
        }

    }

    /**
     * Requires a loaded passport and a host; without a CountryInfo item the countries are left
     * empty.
     */
    fun openPassportDetails() {
        // Nothing happens without a passport, and no pending flag is set here; only
        // onActivityResult sets it.
        if (passport == null) {
            return
        }
        host?.let {
            val data = Bundle()
            // The local copy lets the lambda use one non-null value instead of re-reading the
            // mutable field.
            val passportCopy = passport!!
            // Takes the countries of the first CountryInfo item; with none, null is stored under
            // x-countries.
            val countriesString = passportCopy.items().filterIsInstance<Passport.CountryInfo>().firstOrNull()?.countries()

            val expiry = passportCopy.expiry()
            data.putString("x-passport-id", passportCopy.passportId())
            data.putString("x-countries", countriesString)
            data.putSerializable("x-exp-date", expiry)
            it.createFragment(
                12019,
                false,
                data
            )
        }
    }

    /**
     * The terms to accept before activating: they open in the app's web view over the activation
     * screen (openPassportDetails), which the user is on once they close them.
     */
    fun showTermsAndConditionPopUp() {
        // Details open first and the web view second, so the terms sit on top of the details
        // screen.
        openPassportDetails()
        openWebViewWithOptions(requireContext(), getString(R.string.terms_and_condition_url), false, true)
    }

    /**
     * Buying a new passport happens in the rebuy host (page 12021); its result 2000, for request
     * 1000, reloads the passports here.
     */
    fun openBuyPassportWebView() {
        // The target fragment and request code 1000 route the buy screen's result back to
        // onActivityResult here; the safe-call chain skips everything without a host.
        host?.createFragment(12021, false, Bundle())?.setTargetFragment(this, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is passed to super unchanged.
        if (requestCode == 1000) {
            when(resultCode) {
                // Result 4 first goes back out of the buy screen, then opens details now or defers
                // them until a passport loads.
                4 -> {
                    requireActivity().onBackPressed()
                    if (passport != null) {
                        pendingPassportRequest = false
                        openPassportDetails()
                    } else {
                        // the passport is not loaded yet; details open once it arrives
                        pendingPassportRequest = true
                    }
                }
                // Result 8 only goes back, with no further action.
                8 -> {
                    requireActivity().onBackPressed()
                }
                // Result 2000 reloads and drops the current passport; the next Loaded state
                // repopulates it.
                2000 -> {
                    viewModel.refresh()
                    passport = null
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
