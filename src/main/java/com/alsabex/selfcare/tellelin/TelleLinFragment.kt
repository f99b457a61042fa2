/*
 * Shows the plan screen from the activity-shared TelleLinViewModel and turns its LiveData streams
 * into list updates, loading indicators, popups and navigation. onCreateView binds the views and
 * seeds the list adapter from the current plan state. It also wires click handlers that chain view
 * model callbacks to pick a form and open the next screen. onViewCreated registers the observers
 * and only then starts the first fetch. All navigation goes through the host activity as a
 * FragmentNavigator, and onStop asks the activity-scoped dashboard view model to reload.
 */
package com.alsabex.selfcare.tellelin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks7.DashboardDataViewModel
import app.dashboard.repo.DashboardRepository
import app.instrumentation.ClickStreamTracker
import app.observers2.TelleLinViewModel
import app.observers2.TextListAdapter
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import remoteconfig.RemoteConfig
import remoteconfig.remoteConfig
import map.FragmentNavigator
import com.alsabex.selfcare.v2.dashboard.DashboardFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TelleLinFragment : com.alsabex.selfcare.ui.fragment.BaseFragment() {
    val viewModel by sharedViewModel<TelleLinViewModel>()
    val remoteConfig by remoteConfig<RemoteConfig>()
    lateinit var viewAdapter: TextListAdapter
    lateinit var planDetailsList: RecyclerView
    lateinit var headerTitleView: TextView
    lateinit var cardHeaderView: TextView
    lateinit var cardTitleView: TextView
    lateinit var cardDescView: TextView
    lateinit var planRateView: TextView
    lateinit var cardFootNoteView: TextView
    private lateinit var learnMore: TextView
    lateinit var termsView: TextView
    lateinit var tvUpgradeBtn: TextView
    private lateinit var tvGiveFeedBack: TextView
    lateinit var tvShareToIG: TextView
    /**
     * Stays null when the host activity is not a FragmentNavigator. Every replaceFragment call is
     * then skipped, so no navigation happens.
     */
    private var listener: FragmentNavigator? = null
    lateinit var refreshView: SwipeRefreshLayout
    var bottomSheet: BottomSheetDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigator) {
            listener = context
        }
    }

    override fun getScreenName(): String {
        return TelleLinFragment::class.java.simpleName
    }

    override fun getToolbarTitle(): String? {
        return getString(R.string.dream_plan)
    }
    override fun getStartupMessage(): String {
        return TelleLinFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_dream_plan, viewGroup, false)
        // The adapter starts with whatever plan data the shared view model already holds, which
        // may be null before the first fetch. The planState observer replaces it later.
        val items = viewModel.planState.value?.data?.basePlanDetails
        viewAdapter = TextListAdapter(items)
        headerTitleView = view.findViewById(R.id.tvHeaderTitle)
        cardHeaderView = view.findViewById(R.id.tvCardHeader)
        cardTitleView = view.findViewById(R.id.tvCardTitle)
        cardDescView = view.findViewById(R.id.tvCardDesc)
        planDetailsList = view.findViewById(R.id.planDetails)
        planRateView = view.findViewById(R.id.planRate)
        cardFootNoteView = view.findViewById(R.id.cardFootNote)
        learnMore = view.findViewById(R.id.learn_more)
        termsView = view.findViewById(R.id.terms)
        tvUpgradeBtn = view.findViewById(R.id.tvSubscribe)
        tvGiveFeedBack = view.findViewById(R.id.tvGiveFeedBack)
        tvShareToIG = view.findViewById(R.id.share_on_ig)
        refreshView = view.findViewById(R.id.refreshView)
        // Any emission replaces this screen with the dashboard, whatever value is emitted.
        viewModel.unsubscribedState.observe(viewLifecycleOwner, Observer {
            listener?.replaceFragment(DashboardFragment.newInstance())
        })
        tvUpgradeBtn.setOnClickListener {
            // Three lookups are chained, category id to form id to form detail. Each step runs
            // only inside the callback of the one before it, so navigation waits for all three.
            viewModel.getCategoryId { catId ->
                viewModel.getFormId(catId) { formId ->
                    viewModel.getFormDetail(formId) { formDetail ->
                        buildFormFragment(formId, formDetail)
                    }
                }
            }
        }
        tvGiveFeedBack.setOnClickListener {
            // Feedback needs only two lookups, because the feedback screen is built from the form
            // id alone.
            viewModel.getCategoryIdFeedback { catId ->
                viewModel.getFormIdFeedback(catId) { formId ->
                    buildFeedbackFragment(formId)
                }
            }
        }
        learnMore.setOnClickListener {
            if (bottomSheet?.isShowing == true) {
                bottomSheet?.dismiss()
            }
            TelleLinInfoDialog.newInstance(getString(R.string.title_about_tellelin)).show(childFragmentManager, "telleLinPopup")
        }
        // The share intent comes from TelleLinInfoDialog and is built from the clicked view's
        // context.
        tvShareToIG.setOnClickListener {
            val instaStoriesIntent =
                TelleLinInfoDialog.getShareOnInstagramIntent(it.context)
            // The intent may be null, and nothing is started then.
            instaStoriesIntent?.intent?.let { shareIntent -> startActivity(shareIntent) }
        }
        val rvTelleLinDetails = view.findViewById<RecyclerView>(R.id.planDetails)
        val linearLayoutManager = LinearLayoutManager(activity)
        // LinearLayoutManager defaults to a vertical list. The adapter is the one seeded from the
        // current plan state above.
        rvTelleLinDetails.layoutManager = linearLayoutManager
        rvTelleLinDetails.adapter = viewAdapter

        return createView(
            inflater,
            view,
            viewGroup,
            false,
            null
        )
    }

    override fun onStop() {
        super.onStop()
        // The provider is scoped to the activity, so it returns the existing
        // DashboardDataViewModel if there is one. The factory with the injected repository is used
        // only when none exists yet. The reload runs every time this fragment stops.
        val dashboardRepository by inject<DashboardRepository>()
        val dashboardVM = run {
            ViewModelProvider(
                requireActivity(),
                DashboardDataViewModel.Factory(dashboardRepository
            )
            ).get(DashboardDataViewModel::class.java)
        }
        dashboardVM.loadDashboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page-loaded event is sent once for each view creation, before any data arrives.
        ClickStreamTracker.trackResource(R.string.dream_plan_page_loaded, ViewIdentifierType.telleLin, UserAction.viewLoaded)
        viewModel.planState.observe(viewLifecycleOwner, Observer {
            // Each plan state replaces the adapter's list. The rate popup is requested only when
            // the status is STATUS_OK and the plan state is DREAM_PLAN_STATE_SUBSCRIBED.
            viewAdapter.apps = it.data?.basePlanDetails
            if (it.status == STATUS_OK && it.data?.state == DREAM_PLAN_STATE_SUBSCRIBED) {
                viewModel.triggerRatePopUpView()
            }
        })
        refreshView.setOnRefreshListener {
            viewModel.fetchPlans()
        }
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        viewModel.loadingState.observe(viewLifecycleOwner, Observer { isLoading ->
            progressBar.visibility = if (isLoading == View.VISIBLE) View.VISIBLE else View.GONE
            if (isLoading != View.VISIBLE) {
                refreshView.isRefreshing = false
            }
        })
        viewModel.popupState.observe(viewLifecycleOwner, Observer {
            // Each emission shows the rate dialog under the tag "rateTelleLinDialog". An open
            // bottom sheet is closed first.
            if (bottomSheet?.isShowing == true) {
                bottomSheet?.dismiss()
            }
            TelleLinInfoDialog.newInstance(getString(R.string.rate_popup), true).show(childFragmentManager, "rateTelleLinDialog")
        })
        viewModel.emptyState.observe(viewLifecycleOwner, Observer {
            // Back is pressed twice on each emission, so two back steps are taken, not just one.
            requireActivity().onBackPressed()
            requireActivity().onBackPressed()
        })
        // The fetch runs only after every observer above is registered.
        viewModel.fetchPlans()
    }

    /**
     * The subscribe-all form id goes straight to the subscribe-all screen with the whole form
     * detail. Any other id first runs an eligibility check on the detail's data. A null detail, or
     * null data, leads to no navigation.
     */
    private fun buildFormFragment(formId: String, formDetail: TelleLinFormDetailEntity?) {
        when (formId) {
            DREAM_PLAN_SUBSCRIBE_ALL_FORM -> {
                formDetail?.run {
                    listener?.replaceFragment(
                        TelleLinSubscribeAllFragment.newInstance(this),
                        TelleLinSubscribeAllFragment::class.java.simpleName,
                    )
                }
            }
            else -> {
                formDetail?.data?.run {
                    // The check's LiveData is observed with the fragment itself as lifecycle
                    // owner. The navigation lambda is handed to EligibilityObserver, which decides
                    // when it runs.
                    viewModel.eligibilityCheck(this).observe(
                        this@TelleLinFragment,
                        EligibilityObserver(this@TelleLinFragment) {
                            listener?.replaceFragment(
                                TelleLinSubscribeFragment.newInstance(this),
                                TelleLinSubscribeFragment::class.java.simpleName,
                            )
                        }
                    )
                }
            }
        }
    }

    private fun buildFeedbackFragment(formId: String) {

        // Only the form id is passed on. The feedback screen gets nothing else from this fragment.
        listener?.replaceFragment(
            TelleLinFeedbackFragment.newInstance(formId),
            TelleLinFeedbackFragment::class.java.simpleName,
        )
    }


    companion object {
        const val DEFAULT_VALUE = 0
        @JvmStatic
        fun newInstance(args: Bundle?) =
            TelleLinFragment().apply {
                arguments = args
            }
    }
}
