/*
 * Runs the unlimited data rollover screen: it inflates the layout, binds its views, attaches click
 * listeners and observes the rollover view model's live data. Loading runs on a cycle: onResume
 * asks the view model for rollover data, and onStop and showPopupDialog reload the activity-wide
 * dashboard. Popups are SphereMessageDialog instances that target this fragment with request code
 * 123. Their result returns through onActivityResult, which dismisses the dialog and passes any
 * stored link to the navigator. A feature flag decides whether the carousel header or the static
 * header is shown.
 */
package com.alsabex.selfcare.sweetner.circlesinfinite.view

import app.ui.listeners.ActionClickListener2
import app.ui.rollover.RolloverAdapter
import app.ui.rollover.RolloverBannerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.callbacks3.DispatchObserver
import app.ui.click2.ClickListener
import com.alsabex.api.model.account.PopupModel
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.dashboard.telco.view.dialog.ActionClickListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.callbacks7.DashboardDataViewModel
import ui.dialog2.SphereMessageBuilder
import ui.dialog2.SphereMessageDialog
import app.view.listeners.ViewClickHandler
import images.ImageLoader
import map.FragmentNavigator
import app.ui.observers.FragmentLiveDataObserver2
import app.ui.observers.ObserverCallback
import observers.ShareClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.billing.ProgressRefreshObserver
import app.ui.billing.RollOverRefreshListener
import app.dashboard.repo.DashboardRepository
import app.settings.FeatureFlags.FeatureFlagsFactory
import app.instrumentation.ClickStreamTracker
import app.util.AppUtils
import app.popups.UnlimitedDataRollOverViewModel

class UnlimitedRollOverFragment : BaseFragment() {

    /**
     * Resolved through Koin's viewModel delegate, which creates the instance on first access and
     * scopes it to this fragment.
     */
    val viewModel: UnlimitedDataRollOverViewModel by viewModel()
    /**
     * Every lateinit view below is assigned in onCreateView. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headerTitle: TextView
    lateinit var termsText: TextView
    lateinit var refreshView: SwipeRefreshLayout
    lateinit var headerSubTitle: TextView
    lateinit var headerDescription: TextView
    lateinit var tvSubscribe: TextView
    lateinit var tvShareToIG: TextView
    lateinit var footerText: TextView
    lateinit var tvFeedback: TextView
    lateinit var tvLearnMore: TextView
    lateinit var unsubscribe: TextView
    lateinit var viewPager2: ViewPager2
    lateinit var tabLayout: TabLayout
    lateinit var viewAdapter: RolloverAdapter
    lateinit var bannerPagerAdapter: RolloverBannerAdapter
    /**
     * Set only in onAttach, and only when the host implements FragmentNavigator. While it is null,
     * onActivityResult skips navigation without error.
     */
    var navigator: FragmentNavigator? = null
    /**
     * A public JVM field. showPopupDialog dismisses it when it is showing, but nothing in this
     * class assigns it.
     */
    @JvmField var dialog: BottomSheetDialog? = null
    /**
     * Holds the last popup from showPopupDialog so onActivityResult can dismiss it when its result
     * arrives.
     */
    private var dialogFragment: SphereMessageDialog? = null
    lateinit var notificationPopup: TextView
    /**
     * Gets DashboardDataViewModel from the activity's store, so every fragment in that activity
     * shares one instance. The factory is only used when that store has no instance yet. Then it
     * starts a dashboard load.
     */
    private fun refreshDashboard() {
        // Koin's inject is lazy, so the repository is resolved only when the factory on the next
        // line reads it.
        val repository: DashboardRepository by inject()
        val factory = DashboardDataViewModel.Factory(repository)
        ViewModelProvider(requireActivity(), factory).get(DashboardDataViewModel::class.java)
            .loadDashboard()
    }

    companion object {

        const val defaultPosition = 0

        /**
         * Any null argument falls back to a string resource. With no arguments the dialog shows
         * the oops title, the unknown-error message and a close button. No target fragment is set,
         * so no result comes back to onActivityResult.
         */
        @JvmStatic
        fun showInfoDialog(
            context: UnlimitedRollOverFragment,
            dialogTitle: String? = null,
            dialogMessage: String? = null,
            dialogPositiveButton: String? = null
        ) {
            val builder = SphereMessageBuilder().apply {
                title = dialogTitle ?: context.getString(R.string.oops)
                message = dialogMessage ?: context.getString(R.string.dialog_error_message_unknown)
                positiveButton = dialogPositiveButton ?: context.getString(R.string.close)
            }
            val dialogFragment: DialogFragment = SphereMessageDialog().apply {
                this.arguments = Bundle().apply {
                    this.putString(
                        "x_title",
                        builder.title
                    )
                    this.putString(
                        "x_pos_btn",
                        builder.positiveButton
                    )
                    // This method never sets negativeButton, so the builder's own value is stored
                    // under this key.
                    this.putString(
                        "x_neg_btn",
                        builder.negativeButton
                    )
                    this.putString(
                        "x-msg",
                        builder.message
                    )
                    // Extras are added after the fixed keys, so an extras key with the same name
                    // would replace one of them.
                    this.putAll(builder.extras)
                }
            }
            AppUtils.showDialogIfAdded(
                context,
                dialogFragment,
                "SphereDialogFragment"
            )
        }

        /**
         * The bundle becomes the fragment's arguments unchanged, and null is accepted.
         */
        fun newInstance(args: Bundle?): UnlimitedRollOverFragment {
            val fragment = UnlimitedRollOverFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * First closes the bottom sheet dialog if it is open. A popup is shown only when
         * popupModel is non-null. The rollover and dashboard reloads at the end run in both cases.
         */
        @JvmStatic
        fun showPopupDialog(context: UnlimitedRollOverFragment, popupModel: PopupModel?) {
            context.dialog?.run {
                if (this.isShowing) {
                    this.dismiss()
                }
            }
            popupModel?.let {
                val builder = SphereMessageBuilder().apply {
                    title = it.title
                    message = it.message
                    // context.context is null when the fragment is detached. In that case, with no
                    // button title, positiveButton stays null.
                    positiveButton = it.buttonTitle ?: context.context?.getString(R.string.close)
                    this.extras = Bundle().apply {
                        // The link stored here is read back in onActivityResult under this same
                        // key, nested inside the x_base_bundle extra.
                        this.putString("popup_extras", it.link)
                    }
                }
                val dialogFragment = SphereMessageDialog().apply {
                    this.arguments = Bundle().apply {
                        this.putString(
                            "x_title",
                            builder.title
                        )
                        this.putString(
                            "x_pos_btn",
                            builder.positiveButton
                        )
                        this.putString(
                            "x_neg_btn",
                            builder.negativeButton
                        )
                        this.putString(
                            "x-msg",
                            builder.message
                        )
                        this.putAll(builder.extras)
                    }
                    // Request code 123 must match the check in onActivityResult, or the dialog's
                    // result is never handled there.
                    setTargetFragment(context, 123)
                }
                context.dialogFragment = dialogFragment
                AppUtils.showDialogIfAdded(
                    context,
                    dialogFragment,
                    "SphereDialogFragment"
                )
            }
            // These reloads run whether or not a popup was shown.
            val fragment = context
            fragment.viewModel.loadRollover()
            fragment.refreshDashboard()
        }

    }

    /**
     * Only request 123 is handled. The stored dialog is dismissed for any result code. Navigation
     * needs RESULT_OK, non-null data and a link. For example, RESULT_OK with x_base_bundle holding
     * popup_extras as L leads to navigator.handleEvent(L, "", null).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123) {
            dialogFragment?.dismiss()
            if (resultCode == Activity.RESULT_OK && data != null)
                data.extras?.getBundle("x_base_bundle")?.getString("popup_extras")?.let {
                    navigator?.handleEvent(it, "", null)
                }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigator) {
            navigator = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(R.layout.fragment_unlimited_rollover, container, false)
        notificationPopup = rootView.findViewById(R.id.notification_popup)
        tvSubscribe = rootView.findViewById(R.id.tvSubscribe)
        tvShareToIG = rootView.findViewById(R.id.share_on_ig)
        termsText = rootView.findViewById(R.id.tvTerms)
        tvLearnMore = rootView.findViewById(R.id.tvLink)
        unsubscribe = rootView.findViewById(R.id.tvDeactivate)
        footerText = rootView.findViewById(R.id.tvFooter)
        tvFeedback = rootView.findViewById(R.id.tvFeedback)
        headerTitle = rootView.findViewById(R.id.header_title)
        headerSubTitle = rootView.findViewById(R.id.header_sub_title)
        headerDescription = rootView.findViewById(R.id.header_description)
        refreshView = rootView.findViewById(R.id.refreshView)
        viewPager2 = rootView.findViewById(R.id.viewPager2)
        tabLayout = rootView.findViewById(R.id.tabLayout)
        // Reads the value cached at creation time. On a first visit nothing has loaded yet, so the
        // adapter receives null.
        val renewable = viewModel.responseLiveData.value?.dataBreakdown?.breakdownItems
        viewAdapter = RolloverAdapter(renewable)
        // The lambda calls requireActivity each time the adapter invokes it, so it must not run
        // while the fragment is detached.
        bannerPagerAdapter = RolloverBannerAdapter(imageProvider = { ImageLoader.with(requireActivity()) })
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.circles_infinite_activate).apply {
            this.layoutManager = LinearLayoutManager(activity)
            this.adapter = viewAdapter
        }
        // Each action view gets its own listener class, built with this fragment and an integer
        // argument.
        tvLearnMore.setOnClickListener(ActionClickListener2(this, 5))
        tvFeedback.setOnClickListener(
            ViewClickHandler(
                this,
                3
            )
        )
        unsubscribe.setOnClickListener(ClickListener(this, 6))
        tvSubscribe.setOnClickListener(
            ActionClickListener(
                this,
                4
            )
        )
        tvShareToIG.setOnClickListener(
            ShareClickListener(
                this,
                2
            )
        )
        // Returns whatever BaseFragment.createView builds around rootView. The views bound above
        // all come from rootView.
        return createView(inflater, rootView, container, false, null)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, including when the user comes back from another
        // screen or a popup.
        viewModel.loadRollover()
    }

    override fun onStop() {
        // Runs before super.onStop while the activity is still attached, which requireActivity
        // inside refreshDashboard needs.
        refreshDashboard()
        super.onStop()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.unlimited_data_rollover)
    }

    /**
     * The screen name and the startup message return the same string.
     */
    override fun getScreenName(): String {
        return "UnlimitedRolloverFragment"
    }

    override fun getStartupMessage(): String {
        return "UnlimitedRolloverFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records a view-loaded event each time the view is created, not only on first display.
        ClickStreamTracker.trackResource(
            resourceId = R.string.rollover_instrumentation_3,
            type = ViewIdentifierType.unlimitedDataRollover,
            action = UserAction.viewLoaded
        )
        // All observers are tied to viewLifecycleOwner. They are removed when the view is
        // destroyed, so creating the view again does not add duplicates.
        viewModel.responseLiveData.observe(
            viewLifecycleOwner, DispatchObserver(this,
                2
            )
        )
        refreshView.setOnRefreshListener(
            RollOverRefreshListener(
                this
            )
        )
        viewModel.countLiveData.observe(
            viewLifecycleOwner,
            ProgressRefreshObserver(
                view,
                this
            )
        )
        viewModel.popupLiveData.observe(
            viewLifecycleOwner, FragmentLiveDataObserver2(
                this,
                3
            )
        )
        viewModel.selectedCountLiveData.observe(
            viewLifecycleOwner,
            ObserverCallback(this, 2)
        )
        viewPager2.adapter = bannerPagerAdapter
        // The adapter must be set first, since attach throws IllegalStateException if ViewPager2
        // has none. The empty strategy creates one unlabeled tab per banner page.
        TabLayoutMediator(tabLayout, viewPager2, TabLayoutMediator.TabConfigurationStrategy { _: TabLayout.Tab?, _: Int -> }).attach() //no-op
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (viewModel != null) {
                    val response = viewModel.responseLiveData.value
                    val model = response?.banners?.get(position)
                    model?.let {
                        // The page number is one-based: selecting position 0 sends "1". A null
                        // title or subtitle is sent as the text "null" because of the string
                        // templates.
                        ClickStreamTracker.trackResource(
                            R.string.rollover_instrumentation_4,
                            ViewIdentifierType.unlimitedDataRollover,
                            UserAction.click,
                            extras = mapOf(
                                Pair("subtitle", "${it.subtitle}"),
                                Pair("title", "${it.title}"),
                                Pair("pageNumber", "${position + 1}")
                            )
                        )
                    }
                }
            }
        })
        val cairoughCarouselHeaderView = view.findViewById<View>(R.id.roll_over_corousel_header)
        val cairoughHeaderView = view.findViewById<View>(R.id.roll_over_header)
        // Exactly one of the two headers is visible. The flag is read once, each time the view is
        // created.
        if (FeatureFlagsFactory.createFlags().isRollOverHeaderCarouselEnabled()) {
            cairoughCarouselHeaderView.visibility = View.VISIBLE
            cairoughHeaderView.visibility = View.GONE
        } else {
            cairoughCarouselHeaderView.visibility = View.GONE
            cairoughHeaderView.visibility = View.VISIBLE
        }
    }

}
