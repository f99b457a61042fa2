/*
 * Shows one insurance product fetched by its id and lets the user either go on to the next step or
 * open a learn-more page. onCreate reads the product id from the arguments. The views are looked
 * up lazily once onCreateView has inflated the layout. onViewCreated sets up tracking, the
 * coverage list and both click listeners. onStart runs the policy fetch on an io thread and writes
 * the title, subtitle, button and validity texts on the main thread. onStop disposes the fetch, so
 * every start fetches again, and the loaded policy is kept in policy for the action button.
 */
package com.alsabex.selfcare.noncircles.ui.insurance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.insurance.ui.CoverageAdapter
import insurance.InsurancePoliciesModel
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import app.mapping2.InsuranceRepository
import timber.log.Timber
import app.shop2.ShopTracker
import java.util.ArrayList

/**
 * Displays the product page
 */
class InsuranceProductFragment : BaseFragment() {

    private val insuranceRepository by inject<InsuranceRepository>()
    val shopTracker by inject<ShopTracker>()

    var navigator: FragmentNavigator? = null
    /**
     * Each lazy lookup runs once, on first access, and its result is kept for this instance, null
     * included, so it must first be read after the view exists.
     */
    val titleView: TextView? by lazy { view?.findViewById<TextView>(R.id.fragment_insurance_title) }
    val subTitleView: TextView? by lazy { view?.findViewById<TextView>(R.id.fragment_insurance_desc) }
    private val coverageListView: RecyclerView? by lazy { view?.findViewById<RecyclerView>(R.id.fragment_insurance_coverage_list) }
    private val findMoreTextView: TextView? by lazy { view?.findViewById<TextView>(R.id.fragment_insurance_find_more) }
    val actionButton: TextView? by lazy { view?.findViewById<TextView>(R.id.fragment_insurance_next) }
    private val validityTextView: TextView? by lazy { view?.findViewById<TextView>(R.id.ncl_fragment_marketplace_deal_valid_text) }
    val progress: View? by lazy { view?.findViewById<View>(R.id.insurance_product_progress) }

    /**
     * Stays null until a fetch returns a non-null policy, so a click before that passes null under
     * insurance_policy.
     */
    var policy: InsurancePoliciesModel.PolicyData.Policy? = null
    /**
     * Set in onCreate, which the lifecycle runs before onStart reads it for the fetch.
     */
    lateinit var productId: String

    lateinit var adapter: CoverageAdapter

    /**
     * Holds the fetch started in onStart so that onStop can cancel it.
     */
    private var policyDisposable: io.reactivex.disposables.Disposable? = null

    override fun getScreenName(): String =
        "InsuranceProductFrgmnt"

    override fun getToolbarTitle(): String =
        getString(com.alsabex.selfcare.id.R.string.profile_insurance_title)

    override fun getStartupMessage(): String =
        "Insurance partner screen"

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The bundle is expected to carry the product id under product_id_key; without it the
         * fetch runs with an empty id.
         */
        fun newInstance(bundle: Bundle?) = InsuranceProductFragment().apply {
            arguments = bundle
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement FragmentNavigator, navigator stays null and the action
        // button's click only tracks.
        if (context is FragmentNavigator) {
            navigator = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string rather than leaving the lateinit unset.
        productId = arguments?.getString("product_id_key") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(com.alsabex.selfcare.id.R.layout.fragment_insurance_layout, container, false)

    override fun onStart() {
        super.onStart()
        policyDisposable = insuranceRepository.fetchInsurancePolicyData(productId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally hides the progress view on success, on error and on disposal
                    // alike.
                    progress?.visibility = View.GONE
                }
                .subscribe({ insurancePolicy: InsurancePoliciesModel.PolicyData.Policy? ->
                    actionButton?.isEnabled = true
                    // The button is enabled even when the result is null, in which case the views
                    // keep their layout texts.
                    if (insurancePolicy != null) {
                        policy = insurancePolicy
                        titleView?.text = insurancePolicy.partnerName
                        // When the check on coveragesDisplayInfo fails, the subtitle is hidden
                        // instead of showing an empty line.
                        if (insurancePolicy.coveragesDisplayInfo.isNotNullOrEmpty()) {
                            subTitleView?.text = insurancePolicy.coveragesDisplayInfo
                        } else {
                            subTitleView?.visibility = View.GONE
                        }

                        // When price passes the check (say "49.90"), it is put into the
                        // insurance_participation string as the button text. Otherwise the button
                        // keeps its layout text, and the price is shown in the find-more view.
                        if (insurancePolicy.price.isNumericWithDecimals())
                            actionButton?.text = String.format(getString(com.alsabex.selfcare.id.R.string.insurance_participation), insurancePolicy.price)
                        else {
                            // The padding and height changes happen only if the find-more view
                            // exists, together with showing it.
                            findMoreTextView?.let {
                                actionButton?.setPadding(0,
                                        Dimensions.TEN_DP.toInt(),
                                        0,
                                        Dimensions.TEN_DP.toInt());
                                actionButton?.minimumHeight = Dimensions.FORTY_DP.toInt()
                                it.visibility = View.VISIBLE
                                it.text = insurancePolicy.price?.toString()
                            }
                        }
                        validityTextView?.text = insurancePolicy.validityInfo
                    }
                }, {
                    // On failure the error is logged, the next step is blocked and the find-more
                    // view's parent container is made visible.
                    Timber.d(it)
                    actionButton?.isEnabled = false
                    findMoreTextView?.let {
                        (it.parent as View).visibility = View.VISIBLE
                    }
                })
    }

    /**
     * Cancelling here stops a late result from writing into views after the fragment stops.
     */
    override fun onStop() {
        policyDisposable?.dispose()
        policyDisposable = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shopTracker.getInsurance().trackProductLandingView()

        // The adapter starts with an empty list.
        adapter = CoverageAdapter(requireContext(), ArrayList())

        coverageListView?.layoutManager = LinearLayoutManager(requireContext())
        coverageListView?.adapter = adapter
        adapter.notifyDataSetChanged()

        // Each click is tracked before navigating.
        actionButton?.setOnClickListener {
            shopTracker.getInsurance().trackProductLandingWantClick()

            // Opens the device step (page 2044) with the policy and the partner's id.
            navigator?.createFragment(2044, true, Bundle().apply {
                putParcelable("insurance_policy", policy)
                putString("product_id_key", productId)
            })
        }

        // The learn-more click is tracked, then handled by NavigationUtils with the current
        // context.
        findMoreTextView?.setOnClickListener {
            shopTracker.getInsurance().trackLearnMoreClick()
            NavigationUtils.handleInsuranceClick(requireContext())
        }
    }
}
