/*
 * Shows the account dashboard. In onViewCreated it builds a fragment-scoped DashboardDataViewModel
 * and subscribes to it and to the activity-shared DashboardViewModel, using LiveData observers
 * tied to viewLifecycleOwner and Rx subscriptions held in disposables. It then attaches a
 * DashboardLifecycleObserver, which registers the listener objects declared here with the login
 * registry between start and stop. Card work goes through cardContainer, which can be null, so
 * each use checks it first. refreshDashboard reloads the view model and, when the last refresh is
 * over an hour old, also the account. The delight flag survives recreation through saved state and
 * replays a delayed task on the next start.
 */
package com.alsabex.selfcare.v2.dashboard

import app.dashboard.paynow.DashboardActionTask
import app.dashboard.paynow.PayUrlCallback
import app.dashboard.paynow.ViewActionTask
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.dashboard3.DashboardCallback
import app.rewards3.ResultConsumer as BillResultConsumer
import app.dashboard.birthday.BirthdayCard
import app.dashboard.listener.DashboardCardListener
import app.model.ProductInfo
import app.ui.observers.DelayedRunnable
import app.ui.observers.DispatchingCallback
import app.ui.observers.ErrorConsumer
import app.ui.observers.FragmentLiveDataObserver2
import app.ui.observers.FragmentLiveDataObserver3
import app.home2.EventDetailsData
import app.home2.BackKeyListener
import com.alsabex.api.model.account.BoostAddonModel
import com.alsabex.api.model.account.PopupModel
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.dashboard.telco.view.BaseDashBoardFragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.DashboardCardContainerGraphApi
import com.alsabex.selfcare.ui.referrals.IntlBottomSheetListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.mapping2.ResultConsumer
import app.mapping2.SwitchingConsumer
import app.ui.click2.DashboardErrorDialog
import app.callbacks4.DashboardActionListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import app.dashboard.callback.TimerListener
import app.dashboard.callback.ScreenActionListener.ScreenActionListenerAdapter
import app.dashboard.callback.DashboardListener.DashboardListenerAdapter
import logging.Logger
import app.observers2.FragmentObserver
import account.ApiService
import app.config3.InternalOperationResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import util.ImageLoader
import referral2.ValraRixCallback
import app.dashboard.observers.FragmentResultConsumer
import app.dashboard.observers.FloatingTreasureObserver
import roaming2.FenroVikCard
import app.analytics.sphere.PassportActivationTracker
import referral3.SocialShareSheet
import app.contact.model.ContactViewable
import app.callbacks5.TaskRunnable
import app.animation.DialogHelper
import app.animation.ImageUtils
import app.callbacks7.DashboardViewModel
import app.callbacks7.DashboardDataViewModel

@Instrumented
class DashboardFragment : BaseDashBoardFragment() {
    companion object {
        const val DEFAULT_FLAG = false
        @JvmField
        var debugEnabled: Boolean = true

        /** A new dashboard screen. */
        @JvmStatic
        fun newInstance(): DashboardFragment = DashboardFragment()
    }

    /** The fragment-scoped view model (Java: get/setViewModel2(); getViewModel() is the shared one). */
    @get:JvmName("getViewModel2") @set:JvmName("setViewModel2")
    var viewModel: DashboardDataViewModel? = null
    @JvmField var errorDialog: DashboardErrorDialog? = null
    var cardContainer: DashboardCardContainerGraphApi? = null
    /**
     * Holds the card key read from the "show" entry of params in loadDashboard, and stays null
     * until such an argument arrives.
     */
    var showParam: String? = null
    /** Set once the first dashboard response has been shown. */
    @JvmField var dataLoaded = false
    @JvmField var bottomSheetDialog: BottomSheetDialog? = null
    /** The loading dialog shown while the profile refreshes (Java: get/setLoadingDialog()). */
    var loadingDialog: android.app.Dialog? = null
    /** Whether the last dashboard load brought data; the empty state is shown with it otherwise. */
    @JvmField var dataAvailable: Boolean = false
    /** The shop tracker the dashboard's sheets report to (Java: getShopTracker()). */
    val shopTracker: app.shop2.ShopTracker get() = networkMonitor

    /**
     * Becomes true once a birthday share has been handed to Instagram. It is saved under
     * "delight", so onStart posts the follow-up task once, even after the activity is recreated.
     */
    private var delightShown = false

    /**
     * Resolved lazily by Koin from the activity scope, so it is shared with other fragments of
     * that activity; read it through getViewModel().
     */
    private val sharedViewModelLazy: Lazy<DashboardViewModel> = sharedViewModel()

    @JvmField val serviceLazy: Lazy<PassportActivationTracker> = inject()

    /**
     * Shows a progress dialog, then fetches a bill on the IO scheduler and delivers it on the main
     * thread. The isActivityAlive guard keeps requireActivity() from being reached while the
     * fragment has no activity.
     */
    @JvmField val billHistoryListener = object : PayUrlCallback {
        override fun onUrlSelected(billHistoryContainer: String) {
            if (isActivityAlive) {
                progressDialog = DialogHelper.createProgressDialog(requireActivity(), 0, R.string.progress_loading)
                progressDialog!!.show()
                // The subscription goes into disposables, so onDestroyView clears it if the view
                // is torn down before the bill arrives.
                disposables.add(billingManager.getBill(com.alsabex.selfcare.v2.bonus.view.BonusLabelItem.freshId().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(DashboardCallback(this@DashboardFragment, 1))
                        .subscribe(
                            BillResultConsumer(this@DashboardFragment, 11),
                            ErrorConsumer.dashboardRefresher
                        )
                )
            }
        }
    }



    /**
     * Returns the activity-shared view model. The viewModel property's Java getter is renamed
     * getViewModel2 because its default name would clash with this method.
     */
    public fun getViewModel(): DashboardViewModel {
       return sharedViewModelLazy.value
    }

    @JvmField val paymentListener2: BirthdayCard.BirthdayCardCallback = DashboardCardListener(this)

    @JvmField val referralListener = object : ValraRixCallback {

        override fun trackAction(s: String?) {
            referralCodeEditListener.onNavigate(null, s)
        }

        // The root view is made focusable and given focus so that BackKeyListener receives key
        // events while the share sheet is shown.
        override fun trackEvent(referralText: String?,
                                refCode: String?,
                                s: String?,
                                d: Double,
                                s1: String?) {
            view?.isFocusableInTouchMode = true
            view?.requestFocus()
            view?.setOnKeyListener(BackKeyListener(this@DashboardFragment))

            //Add social share view to home
            if (shareSheet == null) {
                // The sheet is built only while shareSheet is null. Later calls reuse the cached
                // sheet and only run the select call at the end.
                val coordinatorLayout = homeViewHolder.rootView.findViewById<ViewGroup>(R.id.coordinator_container)

                //check if already added
                val bottomSheet = coordinatorLayout.findViewById<View>(R.id.refer_bottom_sheet_root)
                // Removing an earlier sheet root keeps two refer sheets from stacking in the
                // coordinator.
                if (bottomSheet != null) coordinatorLayout.removeView(bottomSheet)

                // attachToRoot is false, so the coordinator's layout params are applied but the
                // view is added explicitly below, after its sheet root has been looked up.
                val refInviteParentView = layoutInflater.inflate(R.layout.refer_bottom_sheet, coordinatorLayout, false)
                val bottomSheetRe = refInviteParentView.findViewById<View>(R.id.refer_bottom_sheet_root)

                coordinatorLayout.addView(refInviteParentView)

                //bottom sheet
                val shareSheet = SocialShareSheet(
                    IntlBottomSheetListener(
                        this@DashboardFragment,
                        EventDetailsData(
                            this@DashboardFragment,
                            referralText,
                            refCode,
                            s,
                            d,
                            s1
                        )
                    )
                )
                shareSheet.setupBottomSheet(bottomSheetRe, layoutInflater)
                // The local val shadows the field inside this block, so the qualified assignment
                // is needed to cache the sheet for later calls.
                this@DashboardFragment.shareSheet = shareSheet
            }

            // Runs on every call, whether the sheet was just built or reused; if shareSheet is
            // still null, the safe call does nothing.
            shareSheet?.select(ContactViewable.CREATOR.createEmpty())
        }
    }

    /**
     * Timeout and finish both reset the boost card, so the card is redrawn however the timer ends.
     * DashboardLifecycleObserver registers this listener as a router on the cache provider.
     */
    private val refreshListener = object : TimerListener.TimerListenerAdapter() {
        override fun onTimeout(l: Long) {
            if (cardContainer != null) {
                cardContainer!!.resetBoostCard()
            }
        }

        override fun onFinished() {
            if (cardContainer != null) {
                cardContainer!!.resetBoostCard()
            }
        }
    }

    /**
     * Receives push-provider events; DashboardLifecycleObserver registers it on start and removes
     * it on stop.
     */
    private inner class DashboardCallbacks : ScreenActionListenerAdapter() {
        override fun onItemSelected(bonusNotificationModel: ProductInfo) {
            cardContainer?.getItemFor(DashboardCardContainerGraphApi.CardIds.BASE)
            onActionCompleted()
        }

        override fun showInfoPopup(popupModel: PopupModel) {
            // Refreshes without the pull-to-refresh spinner, then follows the popup's deeplink if
            // it has one.
            refreshDashboard(false)
            if (popupModel.deeplink != null) {
                uiController.openDeepLink(popupModel.deeplink, "", null)
            }
        }

        override fun setVisible(visible: Boolean) {
            cardContainer?.getItemFor(DashboardCardContainerGraphApi.CardIds.BASE)
        }

        override fun onReset() {
            cardContainer?.getItemFor(DashboardCardContainerGraphApi.CardIds.BASE)
        }

        override fun setBoostAddonState(model: BoostAddonModel?, status: Boolean) {
            // Only a true status triggers a quiet refresh; a false status leaves the dashboard as
            // it is.
            if (status) refreshDashboard(false)
        }
    }

    /**
     * Registered as a controller on the cache provider. On success it hands the returned
     * ApiService to the card container and re-runs onListViewAttached so the cards rebind to it.
     * Failed results are ignored.
     */
    inner class AccountResultCallback :
        DashboardListenerAdapter() {
        override fun showOffers(result: InternalOperationResult, offerModel: ApiService?) {
            if (result.success) {
                Logger.tag("DashboardFragment").log(offerModel.toString())

                cardContainer?.apply {
                    this.apiService = offerModel
                    onListViewAttached()
                }
            }
        }
    }

    @JvmField val cardListener = DashboardActionListener(this)
    private val dashboardCallbacks = DashboardCallbacks()
    @JvmField val showDialogRunnable =
        DelayedRunnable(this, 1)
    @JvmField val shareRunnable =
        ViewActionTask(this, 2)
    private val accountResultListener =
        AccountResultCallback()

    /**
     * Applies launch arguments. It scrolls to the card named by "show" and shows a full-screen
     * banner when "action-fullscreen-dialog" is present; a null bundle does nothing.
     */
    override fun loadDashboard(bundle: Bundle?) {
        if (bundle != null) {
            // load the specific card
            if (bundle.getString("show") != null && cardContainer != null) {
                showParam = params.getString("show")
                if (cardContainer != null) {
                    // indexOfCard maps the key to a list position, and scrollToCard then moves the
                    // list there.
                    val index = cardContainer!!.indexOfCard(showParam)
                    cardContainer!!.scrollToCard(index)
                }
            }

            if (bundle.getString("product_id") != null && bundle.getString("link_type") != null && bundle.getString(
                    "utm_source"
                )
                != null
            ) {
                val productId = params.getString("product_id")
                val linkType = params.getString("link_type")
                val source = params.getString("utm_source")
            }

            // The stored value must be an Action.FullScreenBanner, because the cast below fails
            // for any other type. The banner goes on childFragmentManager, so it belongs to this
            // fragment.
            val action = bundle["action-fullscreen-dialog"]
            if (action != null) {
                val fragManager = childFragmentManager
                showFullScreenBanner(fragManager, action as Action.FullScreenBanner)
            }
        }
    }

    /**
     * Posts TaskRunnable onto the list view's message queue, so it runs on a later main-thread
     * pass rather than inline. Nothing happens while there is no container.
     */
    override fun onActionCompleted() {
        val container = cardContainer
        if (container != null) {
            container.listView.post(TaskRunnable(container, 2))
        }
    }

    override fun handlePermissionResult(requestCode: Int) {
        when (requestCode) {
            0 -> {
                val activity: Activity? = activity
                // Stops when the activity is gone or finishing, or the fragment is detached,
                // because refreshFenroVik needs a live context and cards.
                if (activity == null || activity.isFinishing || !isAdded) {
                    return
                }
                refreshFenroVik(activity)
            }
            143 -> {
                // Drops the game card, then runs onActionCompleted so the list updates.
                cardContainer?.removeItemFor(DashboardCardContainerGraphApi.CardIds.GAME)
                onActionCompleted()
            }
            144 -> {
                shareBirthdayBonus()
            }
        }
    }

    /**
     * Does nothing before the home views exist. Otherwise it clears notifications, shows loading
     * (the spinner only when shouldRefresh is true), restarts the delay timer, asks the view model
     * to reload, may refetch the account, and calls onRefreshed last.
     */
    override fun refreshDashboard(shouldRefresh: Boolean) {
        if (homeViews == null) return

        component.accountApi.sessionProvider.clearNotifications()
        homeViewHolder.showLoading(shouldRefresh)
        homeViewHolder.refreshLayout.isRefreshing = shouldRefresh
        delayTimer.markStart()

        viewModel?.loadDashboard()

        // reload the account data when the last refresh is more than an hour old
        if (lastRefreshTime != 0L) {
            // A lastRefreshTime of 0 skips the account fetch. With lastRefreshTime 1,000,000 and
            // now 4,700,000, the gap of 3,700,000 ms exceeds 3,600,000, so fetchAccount runs.
            val now = Calendar.getInstance()
            if (now.timeInMillis - lastRefreshTime > 3600000L) {
                // Adding the fetch to disposables ties it to the view, since onDestroyView clears
                // it.
                disposables.add(component.accountApi.authProvider.fetchAccount()
                )
            }
        }
        onRefreshed()
    }

    /**
     * Decodes the bundled share image, turns it into a Uri and hands it to Instagram. delightShown
     * is set only if that call returns normally, so onStart replays the follow-up task when the
     * user comes back.
     */
    fun shareBirthdayBonus() {
        dashboardRefresher.onBackClicked()
        val bitmap = BitmapFactoryInstrumentation.decodeResource(resources, R.drawable.bday_bonus_insta_share)
        val uri = ImageUtils.getUriFromBitmap2(appContext, bitmap, "bd_insta_share")
        try {
            // A null uri makes !! throw a NullPointerException. The catch below takes it as a
            // generic failure and shows the unknown-error dialog.
            ImageLoader.shareToInstagram(activity, uri!!)
            delightShown = true
        } catch (e: java.lang.Exception) {
            // An ActivityNotFoundException means no app can take the share and gets the "platform
            // not installed" dialog; any other exception gets the generic error dialog.
            if (e is ActivityNotFoundException) {
                DialogHelper.buildDialogFromResIds(
                    context,
                    R.string.referal_code_platform_not_installed,
                    R.string.referal_code_platform_not_installed_txt
                ).show()
            } else {
                DialogHelper.buildDialogFromResIds(
                    context,
                    R.string.dialog_error_title_network,
                    R.string.dialog_error_message_unknown
                ).show()
            }
        }
    }

    fun refreshFenroVik(context: Context) {
        ImageLoader.hasPermissions(
            context,
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
        if (!ImageLoader.hasPermissions(
                context,
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            )
        ) {
            val dash = cardContainer
            if (dash != null) {
                // The roaming card is rebound only when the dashboard data carries a summary and
                // the ROAMING item is a FenroVikCard. onListViewAttached runs either way while the
                // container exists.
                if (dash.dashboardData?.fenroVik?.fenroVikSummary != null) {
                    val fenroVik =
                        dash.getItemFor(DashboardCardContainerGraphApi.CardIds.ROAMING)
                    if (fenroVik is FenroVikCard) {
                        fenroVik.bindData(dash.dashboardData)
                    }
                }
                dash.onListViewAttached()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restores delightShown after recreation; a missing bundle or key gives false.
        delightShown = savedInstanceState?.getBoolean("delight", false) ?: false
    }

    /**
     * Handles request codes 123 and 124. With RESULT_OK, it follows the unlimited_popup deeplink
     * inside the x_base_bundle extra and calls onRetry only for 123. It calls onSupportLink
     * whenever that key is present, even without a deeplink. sphereDialogFragment is dismissed for
     * both codes whatever the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123 || requestCode == 124) {
            if (resultCode == Activity.RESULT_OK) {
                if (data!!.extras != null) {
                    val extra = data.extras
                    if (extra!!.containsKey("x_base_bundle")) {
                        val bundle = data.extras
                        val dataBundle = bundle!!.getBundle("x_base_bundle")
                        if (dataBundle != null) {
                            val deeplink = dataBundle.getString("unlimited_popup")
                            if (deeplink != null) {
                                uiController.openDeepLink(deeplink, "", null)
                                if (requestCode == 123) {
                                    dashboardRefresher.onRetry()
                                }
                            }
                        }
                        dashboardRefresher.onSupportLink("")
                    }
                }
            }
            sphereDialogFragment?.dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("delight", delightShown)
    }

    /**
     * Resets the boost card on every start. After a birthday share, the flag is cleared before
     * DashboardActionTask is posted 200 ms later, so the task runs once per share.
     */
    override fun onStart() {
        super.onStart()

        if (cardContainer != null) {
            cardContainer!!.resetBoostCard()
        }
        if (delightShown) {
            delightShown = false
            mainHandler.postDelayed(
                DashboardActionTask(
                    this,
                    1
                ), 200L
            )
        }
    }

    /**
     * Order matters here: viewModel must exist before dashboardState is observed. Observers use
     * viewLifecycleOwner and Rx subscriptions go into disposables, so both end with this view.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is scoped to this fragment, so the same DashboardDataViewModel instance
        // survives view recreation; the Factory supplies configRepository.
        viewModel =
            ViewModelProvider(
               this, DashboardDataViewModel.Factory(
                    configRepository
                )
            ).get(DashboardDataViewModel::class.java)

        viewModel!!.dashboardState.observe(viewLifecycleOwner, FragmentObserver(this, 5))

        setUserVisibleHint(true)

        getViewModel().popup.observe(
            viewLifecycleOwner,
            FragmentLiveDataObserver2(this, 7)
        )

        disposables.add(getViewModel().refreshEvents.subscribe(
                FragmentResultConsumer(this, 12)
            )
        )

        disposables.add(getViewModel().popupEvents.subscribe(
                ResultConsumer(this, 11)
            )
        )

        getViewModel().secondaryPopup.observe(
            viewLifecycleOwner, FragmentLiveDataObserver3(
                this, 3
            )
        )

        disposables.add(getViewModel().purchaseEvents.subscribe(
                DispatchingCallback(this, 9)
            )
        )

        disposables.add(getViewModel().apiErrorEvents.subscribe(
                SwitchingConsumer(this, 10)
            )
        )

        val floatingContainer = homeViewHolder.treasureButton
        val floatingImageView = homeViewHolder.treasureButton

        // The treasure observer and fetch run only when the remote feature is enabled and the
        // session isn't restricted; otherwise the button gets no observer.
        if (remoteFlags.features().isEnabled() && !sessionManager.isRestricted()) {
            dashboardViewModel.optInTreasure.observe(
                viewLifecycleOwner,
                FloatingTreasureObserver(
                    floatingContainer,
                    floatingImageView,
                    this
                )
            )
            dashboardViewModel.fetch()
        }

        // Not stored, because the observer adds itself to this fragment's lifecycle in its init.
        // That keeps it reachable and wires the listeners between ON_START and ON_STOP.
        DashboardLifecycleObserver(
            this,
            component,
            accountResultListener,
            notificationListener,
            dashboardCallbacks,
            refreshListener
        )

    }

    override fun onDestroyView() {
        // Clearing before super ends every Rx subscription made for this view, including bill and
        // account fetches still in flight.
        disposables.clear()
        super.onDestroyView()
    }

    override fun getScreenName(): String {
        return "DashboardFragment"
    }

    override fun getStartupMessage(): String {
        return "Dashboard"
    }
}
