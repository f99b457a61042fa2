/*
 * Drives a telco self-care dashboard screen. It binds the layout, creates a DashboardDataViewModel
 * scoped to this fragment whose dashboardState it observes, and subscribes to event streams on an
 * activity-shared DashboardViewModel. A DashboardCardsHolder builds the cards and receives this
 * fragment's listener objects, so card taps come back through cardActionListener. That listener
 * opens dialogs, web views or deep links, or runs network actions such as bill loading. Bill
 * loading runs on the io scheduler, delivers on the main thread and shows a progress dialog while
 * it runs. The lateinit view and card fields are assigned in onViewCreated, and touching them
 * earlier throws.
 */
package com.alsabex.selfcare.dashboard.telco.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.dashboard.telco.view.cards.payment.payoutstanding.dialog.IntlPayOutstandingDialog
import com.alsabex.selfcare.dashboard.telco.view.cards.networkaction.CardNetworkAction
import com.alsabex.selfcare.dashboard.telco.view.dialog.DialogAction
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager
import com.alsabex.selfcare.ui.deeplink.DeeplinkUtils
import com.alsabex.selfcare.ui.dialog.CustomDialog
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.ui.referrals.IntlBottomSheetListener
import com.alsabex.selfcare.util.webview.WebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import navigation.NavigationCallback
import app.view.listeners.ViewClickHandler
import app.banner.BannerCardItem
import app.actions2.PaymentActionRunnable
import app.contact.model.ContactViewable
import app.callbacks7.DashboardViewModel
import app.callbacks7.DashboardDataViewModel
import app.observers3.DashboardCardsHolder
import app.dashboard.observers.BillHistoryConsumer
import app.dashboard.observers.CallbackDispatcher
import app.dashboard.observers.DashboardResultConsumer
import app.dashboard.observers.DeepLinkDialogListener
import app.dashboard.observers.DispatchConsumer
import app.dashboard.observers.DispatchingObserver
import app.dashboard.observers.FragmentActionConsumer
import app.dashboard.observers.FragmentActionTask
import app.dashboard.observers.FragmentObserver
import app.dashboard.observers.HideProgressRunnable
import app.dashboard.observers.ResultConsumer
import app.dashboard.observers.ShowProgressOnResultConsumer
import app.dashboard.observers.WaiverResultObserver
import app.core.ResourceHolder
import app.glide.ImageRequestManager
import referral2.ValraRixCallback
import referral3.ReferralSource
import referral3.SocialShareSheet
import logging.Logger2
import crash.CrashReporter
import app.animation.DialogHelper
import app.animation.UsageFormatter
import selfcare.dialog.support.FullImageDialogHelper
import app.chat.SessionRepository
import cardaction.CardActionError
import cardaction.CardActionResult
import cardaction.CardActionRequest
import kotlin.jvm.internal.Ref

/**
 * Members used here but not declared in this class, such as uiController, dashboardRefresher,
 * disposables and the repositories, are reached unqualified from the fragment; the overrides below
 * fill in the BaseDashBoardFragment dashboard hooks.
 */
class IntlDashboardFragment: BaseDashBoardFragment() {
    /**
     * The share sheet reads its values through this object at call time, so it always sees the
     * current payment and referral fields rather than a copy taken at construction. Null title,
     * image link and share code become empty strings, while the share URL stays nullable.
     */
    private val bottomSheetListener =
        IntlBottomSheetListener(this, object : ReferralSource {
            override val activity: FragmentActivity?
                get() = this@IntlDashboardFragment.activity

            override val title: String
                get() = pendingTitle ?: ""

            override val scalePercent: Double
                get() = outstandingAmount

            override val shareCode: String
                get() = paymentCode ?: ""

            override val imageUrl: String
                get() = referralLink ?: ""

            override val shareUrl: String?
                get() = referralCode
        })

    /**
     * Assigned in onViewCreated with this fragment's listener objects and the shared view model;
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var cardHolderManager: DashboardCardsHolder

    /** Turns the dashboard response's cards into card data. */
    @JvmField val cardMappers = app.core.CardDataMappers()

    /** The error overlay last shown for an error response; dismissed when a later response clears it. */
    @JvmField var errorDialog: app.ui.click2.DashboardErrorDialog? = null

    /**
     * These values are read only through the ReferralSource above, each time the share sheet asks.
     * No code in this class assigns them, so they keep their defaults unless set from outside;
     * outstandingAmount is what the sheet sees as scalePercent.
     */
    @JvmField var paymentCode: String? = null
    @JvmField var referralCode: String? = null
    @JvmField var referralLink: String? = null
    @JvmField var pendingTitle: String? = null
    @JvmField var outstandingAmount: Double = 0.toDouble()

    /**
     * Nullable because onCreateView casts with a nullable type, so a layout without the alert
     * leaves it null and showRoamingBanner skips it through the safe call.
     */
    @JvmField var noConnectionAlert: ConstraintLayout? = null
    /**
     * When both handler and pendingRunnable are set, onDestroyView clears the handler's queued
     * work keyed by pendingRunnable, so nothing queued runs against a destroyed view.
     */
    @JvmField var handler: Handler? = null
    @JvmField var pendingRunnable: Runnable? = null

    /**
     * Filled from string resources in onViewCreated; reading them earlier throws.
     */
    lateinit var unknownErrorMessage: String
    lateinit var noInternetBannerMessage: String
    lateinit var noRetryBannerMessage: String
    lateinit var loadingErrorMessage: String

    companion object {
        /**
         * Passed as the index argument to most of the observer, consumer and task helpers built in
         * this file.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Returns at once when the activity is gone, so requireActivity cannot throw. Success goes
         * to BillHistoryConsumer with l_, and failure goes to DashboardResultConsumer with
         * errorHandler. The subscription is added to the fragment's disposables, so disposing them
         * also cancels a pending request.
         */
        @JvmStatic
        fun loadBillHistory(dash: IntlDashboardFragment,
                            l_: (SessionRepository) -> Unit,
                            errorHandler: (CardActionError) -> Unit) {
            if (!dash.isActivityAlive) {
                return
            }
            // Created before the chain so that the subscribe hook can show it and doFinally can
            // hide it, whether the request succeeds, fails or is disposed.
            val progressDialog = DialogHelper.createProgressDialog(dash.requireActivity(), 0, R.string.progress_loading)
            dash.disposables.add(
                dash.billingManager
                    .getBill(com.alsabex.selfcare.v2.bonus.view.BonusLabelItem.freshId().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ShowProgressOnResultConsumer(dash, progressDialog))
                    .doFinally(HideProgressRunnable(dash, progressDialog))
                    .subscribe(
                        BillHistoryConsumer(l_, dash, DEFAULT_INDEX),
                        DashboardResultConsumer(dash, errorHandler, DEFAULT_INDEX)
                    )
            )
        }

    }

    /**
     * Handed to the card holder as its referral callback; trackAction forwards the text to
     * referralCodeEditListener with a null first argument.
     */
    private val referralCodeListener = object: ValraRixCallback {
        override fun trackAction(s1: String?) {
            referralCodeEditListener.onNavigate(null, s1)
        }

        // Builds the share sheet only on the first call and reuses it after that. The content is
        // inflated without attaching, then removed from and added to the coordinator, so it is
        // attached exactly once. When the fragment has no view, root is null and the sheet is set
        // up on detached content. Each call selects an empty contact.
        override fun trackEvent(referralText: String?, refCode: String?, s1: String?, d1: Double, s2: String?) {
            if (referBottomSheet == null) {
                val root = view?.findViewById<CoordinatorLayout>(R.id.ref_coordinator_container)
                val content = layoutInflater.inflate(R.layout.refer_bottom_sheet, root, false)
                val contentRoot = content.findViewById<View>(R.id.refer_bottom_sheet_root)
                root?.removeView(content)
                root?.addView(content)
                val sheet = SocialShareSheet(bottomSheetListener)
                sheet.setupBottomSheet(contentRoot, layoutInflater)
                referBottomSheet = sheet
            }

            referBottomSheet?.select(ContactViewable.CREATOR.createEmpty())
        }
    }

    @JvmField var navigationCallback: NavigationCallback? = null
    /**
     * Set in onAttach only when the host activity implements DeeplinkHost; while null, banner deep
     * links are not opened.
     */
    var deeplinkListener: DeeplinkManager.DeeplinkHost? = null
    private var referBottomSheet: SocialShareSheet? = null
    @JvmField var bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null

    lateinit var swipeContainer: SwipeRefreshLayout
    lateinit var cardsContainer: LinearLayout
    private lateinit var tvBaseBanner: TextView
    private lateinit var btnRoamingNetwork: Button
    lateinit var cardsContainerScrollView: NestedScrollView
    /**
     * Null until onViewCreated creates it, so refreshDashboard and reloadData do nothing before
     * then.
     */
    private var viewModel: DashboardDataViewModel? = null

    /**
     * Koin delegate resolved lazily on the first getViewModel call and scoped to the host
     * activity, so other fragments of that activity share the same instance.
     */
    private val viewModelDelegate = sharedViewModel<DashboardViewModel>()
    /**
     * Built when the fragment is constructed, so the repositories it captures must already be
     * reachable at that point, not only after attach.
     */
    private val viewModelFactory = DashboardDataViewModel.Factory(
        configRepository,
        trackingHelper,
        sessionManager,
        paymentRepository,
        null
    )
    private val dashboardTracker = ResourceHolder()
    /**
     * Exposes networkMonitor under the ShopTracker type.
     */
    val tracker: app.shop2.ShopTracker get() = networkMonitor

    fun getViewModel() = viewModelDelegate.value

    /**
     * Navigation-icon clicks go to a ViewClickHandler created with index 1.
     */
    override fun setupToolbar() {
        toolbarHolder.hasToolbar()
        toolbarHolder.toolbar?.apply {
            setNavigationIcon(R.drawable.ic_action_menu_black)
            setNavigationOnClickListener(ViewClickHandler(this@IntlDashboardFragment, 1))
        }
    }

    /**
     * A show parameter names the tag of a card view. When such a card exists, a FragmentActionTask
     * is posted to the scroll view so that it runs after the pending layout pass. A full-screen
     * banner extra is cast without a check, so an extra of another type throws.
     */
    override fun loadDashboard(bundle: Bundle?) {
        getParams()?.getString("show")?.let { tag ->
            // the card holder has to be set up before cards can be looked up
            cardHolderManager.let { _ ->
                cardsContainer.findViewWithTag<View>(tag)?.let { view ->
                    cardsContainerScrollView.post(
                        FragmentActionTask(this, view, DEFAULT_INDEX)
                    )
                }
            }
        }
        bundle?.get("action-fullscreen-dialog")?.let {
            val action = it as Action.FullScreenBanner
            showFullScreenBanner(childFragmentManager, action)
        }
    }

    override fun onActionCompleted() {
    }

    /**
     * Reloads dashboard data first and then usage and login; both calls are skipped while
     * viewModel is null.
     */
    override fun refreshDashboard(z: Boolean) {
        reloadData()
        viewModel?.loadUsageAndLogin()
    }

    override fun getScreenName() = "IntlDashboardFragment"

    override fun getToolbarTitle(): String {
        return getString(R.string.screen_dash_board)
    }

    override fun getStartupMessage(): String {
        return  "IntlDashboardFragment"
    }

    /**
     * Safe casts leave the callbacks null, rather than throwing, when the host activity lacks the
     * interfaces.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigationCallback = activity as? NavigationCallback
        deeplinkListener = activity as? DeeplinkManager.DeeplinkHost
    }

    fun reloadData() {
        viewModel?.loadDashboard()
    }

    /**
     * Only the alert view is bound here; the remaining views are looked up in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tw_dashboard, container, false)
        noConnectionAlert = view.findViewById(R.id.no_connection_alert) as ConstraintLayout?
        return view
    }

    override fun onDestroyView() {
        pendingRunnable?.also { onSubHeaderPurposeRefresh ->
            handler?.removeCallbacksAndMessages(onSubHeaderPurposeRefresh)
        }
        super.onDestroyView()
    }

    /**
     * Views are bound before the view model and card holder are built, because the card holder
     * needs cardContainer and the observers may touch the bound views.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        swipeContainer = view.findViewById(R.id.swipe_container)
        val cardContainer = view.findViewById<LinearLayout>(R.id.cards_container)
        cardsContainer = cardContainer
        tvBaseBanner = view.findViewById(R.id.fragment_base_layout_banner)
        btnRoamingNetwork = view.findViewById(R.id.btnRoamingNetwork)
        cardsContainerScrollView = view.findViewById(R.id.cards_container_scroll_view)
        // ViewModelProviders keeps this instance across configuration changes of the fragment;
        // observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(DashboardDataViewModel::class.java).also {
                it.dashboardState.observe(viewLifecycleOwner, DispatchingObserver(this, DEFAULT_INDEX))
            }
        swipeContainer.setOnRefreshListener(this)
        unknownErrorMessage = getString(R.string.dialog_error_message_unknown)
        noInternetBannerMessage = getString(R.string.data_loading_error_no_internet_message_banner_no_internet)
        noRetryBannerMessage = getString(R.string.data_loading_error_no_internet_message_banner_no_retry)
        getString(R.string.data_loading_error_message_title)
        loadingErrorMessage = getString(R.string.data_loading_error_no_internet_message_banner_no_retry)
        // The listener objects passed here are property initializers, so they already exist even
        // though some are declared further down the class.
        cardHolderManager = DashboardCardsHolder(
            requireContext(),
            component,
            dashboardRefresher,
            resourceManager,
            networkMonitor,
            deepLinkHandler,
            cardContainer,
            cardActionListener,
            lifecycleObserver,
            actionDialogListener,
            referralCodeListener,
            contactListener,
            images.ImageLoader.with(this),
            getViewModel()
        )

        val sharedModel = getViewModel()
        sharedModel.popup.observe(viewLifecycleOwner, FragmentObserver(this, DEFAULT_INDEX))
        sharedModel.refreshEvents.subscribe(ResultConsumer(this, DEFAULT_INDEX))
        sharedModel.purchaseEvents.subscribe(CallbackDispatcher(this, DEFAULT_INDEX))
        sharedModel.secondaryPopup.observe(viewLifecycleOwner, WaiverResultObserver(this, DEFAULT_INDEX))
        sharedModel.apiErrorEvents.subscribe(FragmentActionConsumer(this, DEFAULT_INDEX))
        // This subscription is added to disposables so that it is cleared together with the
        // fragment's other disposables.
        sharedModel.popupDismissEvents.subscribe(DispatchConsumer(this, DEFAULT_INDEX)).also {
            disposables.add(it)
        }
    }

    /**
     * Shows the alert and the roaming button with the given text; this method never hides them
     * again.
     */
    fun showRoamingBanner(s1: String?) {
        noConnectionAlert?.visibility = View.VISIBLE
        tvBaseBanner.setText(s1)
        btnRoamingNetwork.visibility = View.VISIBLE
    }

    override fun onActivityResult(i1: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i1, i2, intent)
        // Only request codes 123 and 124 are handled.
        // The intent is force-unwrapped, so an OK result with no intent throws.
        if (i1 == 123 || i1 == 124) {
            if (i2 == Activity.RESULT_OK) {
                // The x_base_bundle extra must be present. When its unlimited_popup string exists,
                // that string goes to uiController.handleEvent, and only request code 123 also
                // calls onRetry. onSupportLink with an empty string runs whenever the extra
                // exists, even without the popup.
                if (intent!!.extras != null && intent.extras!!.containsKey("x_base_bundle")) {
                    val b = intent.extras!!.getBundle("x_base_bundle")
                    if (b != null) {
                        val t: String? = b.getString("unlimited_popup")
                        if (t != null) {
                            uiController.handleEvent(t, "", null)
                            if (i1 == 123) {
                                dashboardRefresher.onRetry()
                            }
                        }
                    }
                    dashboardRefresher.onSupportLink("")
                }
            }
            // Runs for both request codes whatever the result code, so the dialog is closed even
            // when the result is cancelled.
            sphereDialogFragment?.dismiss()
        }
    }


    /**
     * Overrides nothing, so every callback uses the interface's default body.
     */
    private val actionDialogListener: CommonActionDialog.Callback =
        object: CommonActionDialog.Callback {
        }

    /**
     * Routes card events from DashboardCardsHolder back to this fragment. Dialog, network and
     * banner actions are handled here, while fragment creation and string events are delegated to
     * uiController.
     */
    private val cardActionListener: DashboardCardsHolder.DashboardCallback = object :
        DashboardCardsHolder.DashboardCallback {
        // Only SHOW_PAY_OUTSTANDING is handled; any exception from showing the dialog is logged
        // and reported instead of crashing the screen.
        override fun onDialogAction(dialogAction: DialogAction, bundle: Bundle) {
            if(!isActivityAlive)
                return
            when (dialogAction) {
                DialogAction.SHOW_PAY_OUTSTANDING -> {
                    val frgtag = "IntlPayOutstandingDialog"
                    val ft = childFragmentManager
                    try {
                        // Any earlier instance with the same tag is dismissed before a
                        // new dialog is shown under that tag. The popup_data list is copied from
                        // the incoming bundle and may be null.
                        val prev = ft.findFragmentByTag(frgtag)
                        if (prev != null && prev is IntlPayOutstandingDialog) {
                            prev.dismiss()
                        }
                        val newFragment = IntlPayOutstandingDialog()
                        val args = Bundle()
                        args.putParcelableArrayList(
                            "popup_data",
                            bundle?.getParcelableArrayList("popup_data")
                        )
                        newFragment.arguments = args
                        newFragment.show(ft, frgtag)
                    } catch (e: Exception) {
                        Logger2.e(e.localizedMessage)
                        CrashReporter.getInstance().report(e)
                    }
                }
                else -> {}
            }

        }

        override fun onNetworkActionClicked(
            action: CardNetworkAction, request: CardActionRequest?,
            successHandler: (CardActionResult) -> Unit,
            errorHandler: (CardActionError) -> Unit) {
            when(action) {
                CardNetworkAction.CARD_ACTION_GET_BILL_HISTORY -> {
                    loadBillHistory(this@IntlDashboardFragment, successHandler, errorHandler)
                }
                // Loads the bill first, then builds a pay-now confirmation from the credit cap's
                // payment amount, formatted with two decimal places by UsageFormatter.
                CardNetworkAction.CARD_ACTION_DO_CREDIT_CAP_PAY -> {
                    loadBillHistory(this@IntlDashboardFragment,{ result ->
                        val paymentAmount = result.sessionStore.creditCap?.paymentAmount
                        val price = UsageFormatter.getPrice(paymentAmount, true, 2)
                        // Checked after the bill arrives, because the fragment may have been
                        // detached while the request was running.
                        if (!isActivityAlive)
                            return@loadBillHistory
                        val options = CustomDialog.DialogConfig()
                        options.title = activity?.getString(R.string.paynow_dashboard_credit_cap_title, price)
                        options.toolbarColor = R.color.ncl_toolbar_bg_color
                        options.textColor = R.color.ncl_textColorPrimary
                        options.iconRes2= R.drawable.ic_close_dark
                        options.centered = true
                        // An empty userType selects the generic immediate-payment text; any other
                        // value is inserted, with the price, into the confirmation message.
                        options.message = when (dashboardDataManager.userType) {
                            "" -> context?.getString(R.string.payment_immediate_info)
                            else -> context?.getString(R.string.pay_now_confirmation_message,
                                price,
                                dashboardDataManager.userType
                            )
                        }
                        options.primaryText = requireContext().getString(R.string.pay_now_confirmation_button_title)
                        options.cancelable = true
                        // Confirming runs a PaymentActionRunnable created with the formatted price
                        // and index 1.
                        options.primaryAction = PaymentActionRunnable(this@IntlDashboardFragment,
                            price,
                            1)
                        options.launch(context)
                    }, errorHandler)
                }
                else -> {}
            }
        }

        // Sets the swipe container's enabled state directly from the flag as passed.
        override fun onLoadingChanged(loading: Boolean) {
            swipeContainer.isEnabled = loading
        }

        override fun createFragmentWithViews(
            i: Int, hideToolbar: Boolean, bundle: Bundle?,
            sharedElements: Map<String, View>?, transitionName: String?): BaseFragment? {
            return uiController.createFragmentWithViews(i, hideToolbar, bundle, sharedElements, transitionName)
        }

        override fun createFragment(i: Int, hideToolbar: Boolean, bundle: Bundle?): BaseFragment? {
            return uiController.createFragment(i, hideToolbar, bundle)
        }

        override fun handleEvent(s: String?, s2: String?, bundle: Bundle?): Boolean {
            return uiController.handleEvent(s, s2, bundle)
        }

        // With neither a deep link nor an image, the banner's own action goes to contactListener.
        // With a deep link and a host listener, a link accepted by isBranchLink opens directly
        // when there is no image, or shows a full-image dialog and returns early. An https URL
        // that passes isValidUrl opens WebViewActivity under x-url, and other links do nothing.
        // Every path except that early return reports to onOrderConfirmed, with empty strings for
        // a null link or id.
        override fun onBannerClicked(banner: BannerCardItem) {
            val deeplink: String? = banner.deepLink
            val full: String? = banner.fullscreenImageUrl
            // An ObjectRef is used because DeepLinkDialogListener must be built before the helper
            // that it needs to reach, and the helper is stored into the ref only afterwards.
            val helperRef = Ref.ObjectRef<FullImageDialogHelper?>()
            helperRef.element = FullImageDialogHelper()
            when {
                deeplink.isNullOrEmpty() && full.isNullOrEmpty() -> {
                    banner.action?.let {
                        contactListener?.onAction(it, null)
                    }
                }
                !deeplink.isNullOrEmpty() && deeplinkListener != null -> {
                    if(DeeplinkUtils.isBranchLink(deeplink)) {
                        when (full) {
                            null -> DeeplinkUtils.handleDeeplink(context, deeplinkListener, deeplink)
                            else -> {
                                val callback = DeepLinkDialogListener(this@IntlDashboardFragment, helperRef)
                                val helper = FullImageDialogHelper(callback)
                                helperRef.element = helper
                                helper.show(context, full, false,
                                    deeplink, getString(R.string.screen_dash_board))
                                return
                            }
                        }
                    } else if(URLUtil.isHttpsUrl(deeplink) && URLUtil.isValidUrl(deeplink)) {
                        context?.also {
                            val intent = Intent(context, WebViewActivity::class.java)
                            intent.putExtra("x-url", deeplink)
                            it.startActivity(intent)
                        }
                    }
                }
            }
            dashboardRefresher.onOrderConfirmed(deeplink ?: "", banner.id ?: "", banner.pos, false)
        }

        override fun createPageFragment(layoutId: Int, show: Boolean): BaseFragment? {
            return uiController.createPageFragment(layoutId, show)
        }

        override fun openActivity(intent: Intent) {
            startActivity(intent)
        }

        // Card-driven completions reload the dashboard data, unlike the fragment-level
        // onActionCompleted, which does nothing.
        override fun onActionCompleted() {
            reloadData()
        }

    }
}
