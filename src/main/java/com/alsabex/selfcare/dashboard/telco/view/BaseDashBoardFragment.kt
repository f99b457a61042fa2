/*
 * An abstract base for dashboard screens that wires injected services, host callbacks and dialogs
 * around a refresh and load cycle left to subclasses. Subclasses supply refreshDashboard,
 * loadDashboard and onActionCompleted. The base calls refreshDashboard non-silently on start, on
 * the action callback and when RefreshCallback starts loading, and silently on pull-to-refresh.
 * onAttach must run before the navigation fields are read, and onCreateView builds the
 * HomeViewHolder that the swipe layout reports to. The inner DashboardCallback stores
 * bonus-history unread counts in preferences and shows the result of a pay-now request.
 */
package com.alsabex.selfcare.dashboard.telco.view

import app.callbacks.AccountEvent
import analytics.AnalyticsTracker as AnalyticsManager
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.service.SettingsApi
import dashboard.callbacks.FullImageDialog
import billing.api.BillingApi
import app.billing.analytics.BillsAnalytics
import bonus.BonusHistoryListener
import app.dashboard.callback.DashboardListener
import app.dashboard.callback.ScreenActionListener
import com.alsabex.api.model.account.BonusHistoryModel
import com.alsabex.api.model.account.BonusType
import com.alsabex.api.model.account.PopupModel
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.data.model.BonusScreenDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog
import com.alsabex.selfcare.ui.fragment.BonusScreenFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import config.AbContextProvider
import config.RemoteConfig
import config.RemoteOptInConfig
import config.ServiceLocator
import app.analytics2.IActionTypeController
import app.model.AnalyticsTracker
import onboarding.OptionValue
import crash.CrashReporter
import app.animation.DialogHelper
import app.event.hub.DialogService
import app.home2.BaseEventFragment
import app.home2.HomeViewHolder
import images.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import network.auth.LoginApi
import map.FragmentNavigator
import mapper.OptionValuesMapper
import bills.ResponseBodyMapper
import bills.SuccessfulResponsePredicate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.callbacks2.ErrorListener
import app.callback2.SphereActionListener
import app.prefs.AppConfig
import app.prefs.UserPreferences
import app.referral2.ReferralTracker
import app.dashboard.repo.DashboardRepository
import app.config3.InternalOperationResult
import rx.subscribeSafe
import session.SessionStore
import app.shop2.ShopTracker
import ui.dialog2.SphereMessageDialog
import app.payment.prefs.NotificationPreferences
import app.payment.prefs.SecurityDetails
import timber.log.Timber
import onboarding.OnboardingPreferences
import app.util.AppUtils
import app.shop.DashboardViewModel

/**
 * Serves as its own swipe-refresh listener and as the listener for CommonActionDialog;
 * onActionCompleted is left abstract so each subclass decides what follows a completed action.
 */
abstract class BaseDashBoardFragment : BaseEventFragment(),
    SwipeRefreshLayout.OnRefreshListener, CommonActionDialog.ActionDialogListener,
    CommonActionDialog.EmptyCallback, CommonActionDialog.ActionCallback {


    /**
     * Koin's inject() resolves each of these on first access, so none is looked up until a member
     * reads it.
     */
    protected val preferences: NotificationPreferences by inject()
    val sessionManager: AppConfig by inject()
    val dashboardDataManager: UserPreferences by inject()
    protected val trackingHelper: SessionStore by inject()
    protected val paymentRepository: LoginApi by inject()
    val uiHelper: OnboardingPreferences by inject()
    private val identityStore: SecurityDetails by inject()

    val billingManager: BillingApi by inject()
    protected val configRepository: DashboardRepository by inject()
    private val identityRepository: SettingsApi by inject()
    /**
     * Resolved through ServiceLocator instead of Koin; a plain lazy block is synchronized, so the
     * lookup runs once.
     */
    val remoteConfig: RemoteConfig by lazy {
        ServiceLocator.get(RemoteConfig::class.java)
    }
    protected val remoteFlags: RemoteOptInConfig by lazy {
        ServiceLocator
            .get(RemoteOptInConfig::class.java)
    }
    private val configProvider: AbContextProvider by lazy {
        ServiceLocator
            .get(AbContextProvider::class.java)
    }

    val dashboardRefresher: SphereActionListener by inject()
    val networkMonitor: ShopTracker by inject()
    val deepLinkHandler: ReferralTracker by inject()
    val resourceManager: BillsAnalytics by inject()
    /**
     * Obtained with Koin's viewModel(), scoped to this fragment.
     */
    protected val dashboardViewModel: DashboardViewModel by viewModel()

    /**
     * Assigned in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var uiController: FragmentNavigator
    protected lateinit var referralCodeEditListener: BonusScreenFragment.BonusNavigationListener
    /**
     * Optional host callbacks; they stay null when the attached context does not implement them.
     */
    var paymentListener: ErrorListener? = null
    protected var bonusHistoryListener: BonusHistoryListener? = null
    var contactListener: IActionTypeController? = null

    val lifecycleObserver = AccountEvent(this)
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must not race across threads.
     */
    protected val notificationListener by lazy(LazyThreadSafetyMode.NONE) {
        NotificationListener(this)
    }

    @JvmField var progressDialog: ProgressDialog? = null
    /**
     * Holds the subscription that refreshBillingDate starts.
     */
    @JvmField var disposables = CompositeDisposable()

    /**
     * Keeps the last deeplink popup passed to showDialogWithDeeplink.
     */
    protected var sphereDialogFragment: DialogFragment? = null

    /**
     * Starts as an empty string, but onCreateView replaces it with the "action" argument, which
     * can be null.
     */
    var pendingAction: String? = ""
    private var rationaleDialog: AlertDialog? = null
    /**
     * Tracked so that showing a new full-screen banner first dismisses the previous one.
     */
    private var fullScreenDialogFragment: FullImageDialog? = null
    /**
     * Set to the current UTC epoch time every time showBonusHistory handles a successful result.
     */
    protected var bonusHistoryViewedTime: Long = 0
    /** When the dashboard was last refreshed (epoch ms); 0 before the first refresh. */
    protected var lastRefreshTime: Long = 0

    /**
     * isSilent is true only for a manual pull-to-refresh; onStart, onAction and RefreshCallback
     * pass false.
     */
    abstract fun refreshDashboard(isSilent: Boolean)

    /**
     * onBackNavigated calls this with the fragment's params.
     */
    abstract fun loadDashboard(bundle: Bundle?)

    abstract override fun onActionCompleted()



    /**
     * The action is serialized into the dialog arguments under "x-result". Any exception raised
     * while dismissing the old dialog or showing the new one is logged and sent to CrashReporter
     * instead of being rethrown.
     */
    protected fun showFullScreenBanner(childFragmentManager: FragmentManager, firstAction: Action.FullScreenBanner) {
        try {
            fullScreenDialogFragment?.dismiss()
            val dialog = FullImageDialog().apply {
                arguments = Bundle().apply { putSerializable("x-result", firstAction) }
            }
            fullScreenDialogFragment = dialog
            dialog.show(childFragmentManager, "ActionFullScreenDialogFragment")
        } catch (exception: Exception) {
            Timber.e(exception.localizedMessage)
            CrashReporter.getInstance().recordException(exception)

        }

    }



    override fun onBackNavigated() {
        loadDashboard(params)

    }

    /**
     * Button text falls back to the close string when the popup has no button title. The deeplink
     * goes into the extras under "unlimited_popup" as an empty string when null, and the target
     * fragment receives the result under requestCode.
     */
    fun showDialogWithDeeplink(popup: PopupModel, fragment: Fragment, requestCode: Int) {
        val socialMediaAlert = SphereMessageDialog.make {
            message = popup.message
            title = popup.title
            positiveText = popup.buttonTitle ?: context?.getString(R.string.close)
            extras(Bundle().apply { putString("unlimited_popup", popup.deeplink ?: "") })
        }
        socialMediaAlert.setTargetFragment(fragment, requestCode)
        sphereDialogFragment = socialMediaAlert
        AppUtils.showDialogIfAdded(
            this,
            socialMediaAlert,
            "SphereDialogFragment"
        )
    }

    /**
     * A null popup shows nothing. If the button title is "Top up", the positive text is "Top up"
     * and a close button is added as the negative. With no title, only a close button is shown as
     * the positive. Any null link along the button's action chain becomes an empty string in the
     * extras.
     */
    fun showDialogWithDeeplink(popup: Action.Popup?, fragment: Fragment, requestCode: Int) {
        popup?.let {
            val socialMediaAlert = SphereMessageDialog.make {
                title = popup.title
                message = popup.subtitle
                if (popup.button?.title == null) {
                    positiveText = context?.getString(R.string.close)
                } else {
                    positiveText = popup.button?.title
                }
                // A popup with its own button title also offers a close button
                if(popup.button?.title != null){
                    negativeText = context?.getString(R.string.close)
                }
                extras(Bundle().apply {
                    putString("unlimited_popup", popup.button?.action?.data?.deepLink?.link.orEmpty())
                })
            }
            socialMediaAlert.setTargetFragment(fragment, requestCode)
            sphereDialogFragment = socialMediaAlert
            AppUtils.showDialogIfAdded(
                this,
                socialMediaAlert,
                "SphereDialogFragment"
            )
        }
    }

    /**
     * A null title or message falls back to generic error strings; unlike the deeplink dialogs, no
     * target fragment or extras are set.
     */
    fun showInfoDialogFromException(dialogTitle: String?, dialogMessage: String?) {
        val socialMediaAlert = SphereMessageDialog.make {
            title = dialogTitle ?: getString(R.string.oops)
            message = dialogMessage ?: getString(R.string.dialog_error_message_unknown)
            positiveText = getString(R.string.close)
        }
        AppUtils.showDialogIfAdded(
            this,
            socialMediaAlert,
            "SphereDialogFragment"
        )
    }

    override fun getToolbarTitle(): String {
        return appContext.getString(R.string.screen_dash_board)
    }

    /**
     * Reloads the model held by DialogService's cache provider, then does a non-silent dashboard
     * refresh.
     */
    override fun onAction() {
        DialogService.instance.cacheProvider.model.onReload()
        refreshDashboard(false)
    }

    /**
     * The host must implement FragmentNavigator and BonusNavigationListener or attaching fails
     * with a RuntimeException. The other three listeners are optional and stay null when missing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        uiController = context as? FragmentNavigator
            ?: throw RuntimeException("UIController not implemented by host")
        referralCodeEditListener = context as? BonusScreenFragment.BonusNavigationListener
            ?: throw RuntimeException("ReferralCodeEditListener not implemented by host")
        contactListener = context as? IActionTypeController
        paymentListener = context as? ErrorListener
        bonusHistoryListener = context as? BonusHistoryListener

    }

    /**
     * Inflates the shared base layout, registers this fragment for swipe refresh, adds the list
     * header and footer, and resets the scroll state before returning the root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        homeViewHolder = HomeViewHolder(
            inflater.inflate(R.layout.fragment_base_layout, container, false),
            ImageLoader.with(this)
        )
        homeViewHolder.refreshLayout.setOnRefreshListener(this)
        homeViewHolder.addListHeaderFooter(inflater)
        homeViewHolder.resetScrollState()
        val productId = sessionManager.preferences.getString("product_id", "")
        val linkType = sessionManager.preferences.getString("link_type", "")
        val source = sessionManager.preferences.getString("source", "")

        pendingAction = arguments?.getString("action")
        return homeViewHolder.rootView
    }

    /**
     * Logs the manual-refresh analytics event before the silent refresh.
     */
    override fun onRefresh() {
        AnalyticsManager.DEFAULT.trackEvent(
            "dashboardManualRefresh",
            "Dashboard",
            "Manual Refresh"
        )
        refreshDashboard(true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty grantResults array, as after an interrupted request, counts as a denial in
        // cases 0 and 144.
        when (requestCode) {
            0 -> {
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    handlePermissionResult(0)
                } else {
                    Timber.tag("DashboardFragment").i("Contacts permissions were NOT granted. Do nothing")
                }
            }
            // Code 143 is forwarded without checking grants, so the subclass must inspect the
            // outcome itself.
            143 -> {
                handlePermissionResult(143)
            }
            144 -> {
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    // Permission granted. Carry on
                    handlePermissionResult(144)
                } else {
                    // Permission denied. Show rationale if haven't done so yet
                    if (rationaleDialog?.isShowing != true) {
                        // The isShowing guard keeps repeated denials from stacking rationale
                        // dialogs; the positive button only closes this one.
                        rationaleDialog = MaterialAlertDialogBuilder(requireContext()).apply {
                            setCancelable(true)
                            setTitle(R.string.storage_dashboard_rationale_title)
                            setMessage(R.string.storage_dashboard_rationale_body)
                            setPositiveButton(android.R.string.yes) { _, _ ->
                                // do nothing
                            }
                        }.show()
                    }
                }
            }

            else -> {
                // Request codes not handled here go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /** Records the time of the refresh just made. */
    protected fun onRefreshed() {
        lastRefreshTime = System.currentTimeMillis()
    }

    /**
     * Does nothing by default. Subclasses override it to act on request codes 0, 143 and 144, and
     * they receive only the code.
     */
    protected open fun handlePermissionResult(requestCode: Int) {

    }

    /**
     * Runs every time the fragment becomes started, so returning to the screen also triggers a
     * non-silent refresh.
     */
    override fun onStart() {
        super.onStart()
        refreshDashboard(false)
    }

    /**
     * The identity fetch runs only when no identity info is stored and neither port-in check is
     * true. Errors reach the empty handler and are dropped, so the fetch is tried again the next
     * time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load the security identity details when they are not stored yet
        if (!identityStore.isIdentityInfo() && !sessionManager.isPortinBannerAvailable() && !sessionManager.isPortIn()) {
            identityRepository.getOptionList("identity_info", "ecosystem")
                .filter(SuccessfulResponsePredicate.INSTANCE)
                .map(ResponseBodyMapper.INSTANCE)
                .toSingle()
                .map(OptionValuesMapper)
                .subscribeSafe(
                    {
                        // The stored identity is updated only when the "identity_info" entry
                        // exists and is an OptionValue.
                        val map = it["identity_info"]
                        if (map != null && map is OptionValue) {
                            identityStore.setIdentityFirstLetter(map.firstLetter)
                            identityStore.setIdentityLastLetter(map.lastLetter)
                            identityStore.setIdentityInfo("identity_info", map.status)
                        }
                    },
                    { }
                )
        }
        // Runs on every view creation, whichever way the identity check went. It passes an empty
        // string when the A/B payload or its metadata is missing.
        dashboardRefresher.onPlanChanged(
            configProvider.getAbTestPayload()?.metadata?.abs ?: "",
            false,
            false
        )
    }

    /**
     * Login state is tracked only when the menu becomes visible; hiding it records nothing.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            AnalyticsManager.DEFAULT.trackLoginState(sessionManager.isLoggedIn())
        }
    }

    /**
     * An inner class, so its handlers can read and change this fragment's preferences, dialogs and
     * refresh state.
     */
    abstract inner class DashboardCallback : DashboardListener.DashboardListenerAdapter() {
        /**
         * A failed result is ignored, so onActionCompleted runs only on success.
         */
        override fun showEmptyState(result: InternalOperationResult) {
            if (result.success) {
                onActionCompleted()
            }
        }

        /**
         * If both stored last-viewed times are 0, both are set to now and no counts are written.
         * Otherwise items are counted by type against their own last-viewed time. If the general
         * time is T, a non-referral item added after T makes the unread count 1, while a referral
         * item older than the referrals time adds nothing. A null list writes 0 to both counts.
         * The stored last-viewed times are not updated in that branch.
         */
        override fun showBonusHistory(
            result: InternalOperationResult,
            bonusHistoryList: List<@JvmSuppressWildcards BonusHistoryModel>?
        ) {
            if (result.success) {
                // timeInMillis is epoch milliseconds, so the UTC zone does not change the value.
                val currentTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
                val lastViewedTime =
                    preferences.getBonusHistoryLastViewed()
                val lastReferralsViewedTime =
                    preferences.getBonusHistoryReferralsLastViewed()
                bonusHistoryViewedTime = currentTime
                // Nothing viewed yet: only record the current time as last viewed
                if (lastViewedTime == 0L && lastReferralsViewedTime == 0L) {
                    preferences.putLong("bonus_history_last_viewed", currentTime)
                    preferences.putLong("bonus_history_referrals_last_viewed", currentTime)
                } else {
                    val viewedTime = Date(lastViewedTime)
                    val viewedReferralsTime = Date(lastReferralsViewedTime)
                    var totalUnreadCount = 0
                    var referralsUnreadCount = 0
                    bonusHistoryList?.let {
                        it.forEach { bonusHistory ->
                            if (BonusType.referral != bonusHistory.bonusType &&
                                bonusHistory.bonusAddedDate > viewedTime
                            )
                                totalUnreadCount++
                            if (BonusType.referral == bonusHistory.bonusType &&
                                bonusHistory.bonusAddedDate > viewedReferralsTime
                            )
                                referralsUnreadCount++
                        }
                    }
                    preferences.putInt("bonus_history_referrals_unread_count", referralsUnreadCount)
                    preferences.putInt("bonus_history_unread_count", totalUnreadCount)
                }
            }
        }

        /**
         * Forwards only a successful result with a non-null model; the bonus history list inside
         * it may still be null.
         */
        override fun showBonusScreen(
            result: InternalOperationResult,
            bonusScreenModel: BonusScreenDataModel?
        ) {
            if (result.success && bonusScreenModel != null) {
                showBonusHistory(result, bonusScreenModel.bonusHistoryList)
            }
        }

        /**
         * The analytics event is sent even for failed results. requireActivity throws if the
         * fragment is detached. When the activity is finishing, nothing else runs, and the
         * progress dialog is left as it is.
         */
        override fun showBanner(
            result: InternalOperationResult,
            tracker: AnalyticsTracker?
        ) {
            AnalyticsManager.DEFAULT.common.trackCreditCapPaynowRequested()
            val activity = requireActivity()
            if (!activity.isFinishing) {
                if (progressDialog?.isShowing == true) {
                    progressDialog!!.dismiss()
                    progressDialog = null
                }
                if (result.success) {
                    val message = getString(R.string.pay_now_success_message)
                    val dialog = DialogHelper.buildDialog(
                        activity,
                        getString(R.string.pay_now_confirmation_title),
                        message
                    )
                    dialog.show()
                    // Only a successful payment refreshes the account after the confirmation
                    // dialog is shown.
                    refreshBillingDate()
                } else {
                    // A failure builds the error dialog from result.exception.
                    DialogHelper.buildErrorDialogFromException(activity, result.exception).show()
                }
            }
        }
    }

    private fun refreshBillingDate() {
        // The Disposable returned by fetchAccount is added to disposables; its result is not read
        // here.
        disposables += component.accountApi.authProvider.fetchAccount()
    }

    /**
     * Refreshes only when loading turns on, but sets up the toolbar on every change.
     */
    open inner class RefreshCallback : ScreenActionListener.ScreenActionListenerAdapter() {
        override fun setLoading(loading: Boolean) {
            if (loading) {
                refreshDashboard(false)
            }
            setupToolbar()
        }
    }




    companion object {
        /**
         * Has the same value as the request code handled first in onRequestPermissionsResult.
         */
        const val DEFAULT_REQUEST_CODE = 0

    }

}
