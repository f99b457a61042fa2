/*
 * Shows the plan upgrade screen and carries out the local follow-up once an upgrade completes.
 * onStart registers planUpgradeCallback with a dashboard component and hides the content. When
 * showPlanUpgrade delivers a successful result and model, the callback fills the ItemHolder views
 * and shows the content; on failure it shows an error layout, and both outcomes send an analytics
 * event. onCompleted clears the busy state. On success it calls submitUpgrade, which rewrites
 * several preference stores and asks the navigator for page 1001; on failure it restores the
 * content layout and shows an error dialog. onStop unregisters the callback and clears
 * disposables, and onDestroy disposes them.
 */
package com.alsabex.selfcare.ui.fragment

import app.mapping2.AccountService
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alsabex.api.model.account.PlanUpgradeModel
import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.id.R
import app.dashboard.callback.DashboardListener
import app.payment.prefs.UserGuide
import app.ui.click2.ClickRouter
import images.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import app.adapters.CirclesZeroImageListener
import logging.Logger2
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import app.prefs.AppConfig
import app.prefs.UserPreferences
import app.config3.InternalOperationResult
import app.prefs3.SystemSettings
import app.dashboard.paynow.ViewActionTask
import app.util.ActivityUtils

/**
 * As a LoadingCallback, this fragment starts a plan fetch through onLoadingHide and keeps its
 * disposable in the shared container.
 */
class CirclesZeroUpgradeFragment : BaseFragment(), BaseFragment.LoadingCallback {

    init {
        UserPreferences.getInstance().creditCardType
    }

    /**
     * Koin resolves this lazily, on first access rather than at construction.
     */
    val lazyService: AccountService by inject()

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so the
     * callback relies on the view existing.
     */
    lateinit var itemHolder: ItemHolder
    private lateinit var circlesZeroUpgradeView: View
    /**
     * Holds the last model delivered with a successful showPlanUpgrade result.
     */
    private var planUpgradeModel: PlanUpgradeModel? = null
    /**
     * Cleared in onStop so it stays reusable, disposed in onDestroy; after dispose, RxJava
     * disposes anything added immediately.
     */
    val disposables = CompositeDisposable()
    /**
     * Assigned in onAttach from the host Context.
     */
    private var navigator: FragmentNavigator? = null
    /**
     * Reported by isLegacyMode and reset to false in onCompleted, which also passes it to setBusy.
     */
    var isUpgrading = false

    val refreshTask = ViewActionTask(this, 1)

    private val planUpgradeCallback: DashboardListener = object : DashboardListener.DashboardListenerAdapter() {
        override fun showPlanUpgrade(result: InternalOperationResult?, model: PlanUpgradeModel?) {
            // A null result is ignored entirely: no view change and no analytics event.
            if (result == null) {
                return
            }
            if (result.success) {
                // A successful result with a null model changes nothing, so the content hidden in
                // onStart stays hidden and no event is sent.
                if (model != null) {
                    planUpgradeModel = model

                    val userPreferences = UserPreferences.getInstance()
                    val creditCardType = userPreferences.creditCardType
                    // Decides, together with the missing-card message, whether the missing-card
                    // notice is shown.
                    val hasCreditCard = userPreferences.hasCreditCardType()

                    val headerText: String?
                    var messageText: String?
                    val actionButtonText: String?
                    var cardHeaderMissingText: String? = ""
                    var cardMissingText: String? = ""

                    if (model != null) {
                        val listener = CirclesZeroImageListener(this@CirclesZeroUpgradeFragment)
                        // The bundled banner drawable is shown until the remote bannerImageUrl
                        // loads, and the listener receives the load outcome.
                        ImageLoader.with(this@CirclesZeroUpgradeFragment)
                                .load(model.bannerImageUrl)
                                .placeholder(R.drawable.ic_circles_zero_upgrade_banner_bg)
                                .listener(listener)
                                .into(itemHolder.bannerImage)
                        headerText = model.title
                        messageText = model.subtitle
                        actionButtonText = model.buttonTitle
                        cardHeaderMissingText = model.noCardErrorHeader
                        cardMissingText = model.noCardErrorMessage
                    } else {
                        itemHolder.bannerImage.setImageResource(R.drawable.ic_circles_zero_upgrade_banner_bg)
                        headerText = getString(R.string.base_plan_bonus_list_title)
                        messageText = getString(R.string.base_plan_bonus_list)
                        actionButtonText = if (hasCreditCard) {
                            getString(R.string.confirm_upgrade)
                        } else {
                            getString(R.string.add_card_now)
                        }

                        if (!hasCreditCard) {
                            cardHeaderMissingText = getString(R.string.must_add_credit_card_before_upgrade_header)
                            cardMissingText = getString(R.string.must_add_credit_card_before_upgrade)
                        }
                    }
                    // Visible only when no card is stored and the message is non-empty;
                    // TextUtils.isEmpty is true for both null and "", so with no card and an empty
                    // noCardErrorMessage the container is GONE.
                    val isCardMissing = !hasCreditCard && !TextUtils.isEmpty(cardMissingText)
                    itemHolder.headerText.text = headerText
                    itemHolder.messageText.text = messageText
                    itemHolder.upgradeButton.text = actionButtonText
                    itemHolder.cardMissingContainer.visibility = if (isCardMissing) View.VISIBLE else View.GONE
                    // Header and message text are written even when their container is hidden.
                    itemHolder.cardMissingHeader.text = cardHeaderMissingText
                    itemHolder.cardMissingMessage.text = cardMissingText

                    // Content is revealed only after every view has been filled.
                    showContent()
                    var action = "circlesZeroPlanUpgradeSubmitSuccess"
                    var label = "Plan Upgrade Submit Success"
                    AnalyticsTracker.trackEvent(action, "Circles Zero", label, "", 0)
                }
            } else {
                // The error view is shown only if contentLayout exists; its reload listener points
                // back at this fragment, and the failure event is sent either way.
                val layout = contentLayout
                if (layout != null) {
                    layout.showError(BaseFragment.ReloadListener(this@CirclesZeroUpgradeFragment), false, result)
                }
                var action = "circlesZeroPlanUpgradeSubmitFailure"
                var label = "Plan Upgrade Submit Failure"
                AnalyticsTracker.trackEvent(action, "Circles Zero", label, "", 0)
            }
        }

        override fun onCompleted(operationResult: InternalOperationResult?) {
            // The busy flag is cleared before the null check, so even a null result releases the
            // busy state.
            isUpgrading = false
            val appCache = AmApplication.instance.getAppCache()
            val databaseComponent = appCache.accountApi
            val viewModel = databaseComponent.networkProvider
            viewModel.setBusy(isUpgrading)
            if (operationResult == null) {
                return
            }
            if (operationResult.success) {
                submitUpgrade()
            } else {
                // On failure the upgrading layout is swapped back for the content before the
                // dialog appears.
                itemHolder.upgradingLayout.visibility = View.GONE
                itemHolder.contentLayout.visibility = View.VISIBLE
                showErrorDialog(operationResult.status, operationResult.exception)
            }
        }
    }

    /**
     * Legacy mode follows isUpgrading.
     */
    override fun isLegacyMode(): Boolean {
        return isUpgrading
    }

    override fun onLoadingHide() {
        val component = this.component
        val useCaseComponent = component.accountApi
        // The fetch disposable goes into disposables so onStop can cancel it.
        val disposable = useCaseComponent.authProvider.fetchPlans()
        disposables.add(disposable)
    }

    fun submitUpgrade() {
        val activity = activity
        // Nothing is written if ActivityUtils.checkActivity rejects the current activity.
        if (!ActivityUtils.checkActivity(activity, this)) {
            return
        }
        val preferenceStore = AppConfig.getInstance()
        val systemSettings = SystemSettings(appContext)
        // User type, registration and upgrade flags are written before navigating, so they persist
        // even if no navigator is attached.
        preferenceStore.putString("user_type", "CirclesOne", false)
        preferenceStore.putBoolean("first_register", true)
        val userPreferences = UserPreferences.getInstance()
        userPreferences.putBoolean("is_plan_upgraded", true)
        systemSettings.putBoolean("show_customize", true)
        systemSettings.putBoolean("show_bills", true)
        val lastRequestedDate: Int
        val dateOfLastRequestShown: Int
        val userGuide = UserGuide.getInstance()
        val userGuidePrefs = userGuide.preferences
        val canShowPermissionRequest = "can_show_permission_request_last_date"
        // Both dates are read before clearAll (missing values read as 0); reading them afterwards
        // would always yield 0.
        lastRequestedDate = userGuidePrefs.getInt(canShowPermissionRequest, 0)
        val canShowPermissionRequestShown = "can_show_permission_request_date_shown"
        dateOfLastRequestShown = userGuidePrefs.getInt(canShowPermissionRequestShown, 0)
        // Clear the guide preferences but keep the permission request dates
        userGuide.clearAll()
        // After the reset, only these two permission-request dates survive from the user guide
        // preferences.
        userGuide.putInt(canShowPermissionRequest, lastRequestedDate)
        userGuide.putInt(canShowPermissionRequestShown, dateOfLastRequestShown)
        val fragmentNav: FragmentNavigator?
        fragmentNav = navigator
        if (fragmentNav != null) {
            // Without a navigator the preferences are still updated, but no page is opened.
            fragmentNav.createPageFragment(1001, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK triggers the upgrade; every other result only
        // reaches super.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val supportMan = getFragmentManager()
            val tag = "CustomDialogFragment"
            // The nullable cast gives null when no fragment has that tag, but throws
            // ClassCastException if the tagged fragment is not a DialogFragment.
            val dialog = supportMan?.findFragmentByTag(tag) as DialogFragment?
            if (dialog != null) {
                dialog.dismiss()
            }
            submitUpgrade()
            val action: String? = data?.action
            // The action may be null when no Intent is returned.
            Logger2.log(action)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A hard cast: a host that does not implement FragmentNavigator makes onAttach throw
        // ClassCastException.
        navigator = context as FragmentNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.cc_circleszero_upgrade, container, false)
        circlesZeroUpgradeView = rootView
        // Views are looked up in the raw layout before createView wraps it, so ItemHolder holds
        // the inner views.
        itemHolder = ItemHolder(circlesZeroUpgradeView)
        itemHolder.upgradeButton.setOnClickListener(ClickRouter(this, 9))
        return createView(inflater, circlesZeroUpgradeView, container, true, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After onStop has cleared the container its size is 0, so a normal stop-then-destroy
        // skips this dispose.
        if (disposables.size() > 0 && !disposables.isDisposed) {
            disposables.dispose()
        }
    }

    override fun onStart() {
        super.onStart()
        val component = this.component
        val serviceComponent = component.loginApi
        val dashboardComponent = serviceComponent.cacheProvider
        // Registered in onStart and removed in onStop, so results arrive only while the fragment
        // is started; content stays hidden until one arrives.
        dashboardComponent.addController(planUpgradeCallback)
        hideContent()
    }

    override fun onStop() {
        super.onStop()
        val component = this.component
        val serviceComponent = component.loginApi
        val dashboardComponent = serviceComponent.cacheProvider
        // Must unregister the same instance that onStart added.
        dashboardComponent.removeController(planUpgradeCallback)
        disposables.clear()
    }

    /**
     * The screen name is the class's simple name.
     */
    override fun getScreenName(): String
        = TAG5

    override fun getToolbarTitle(): String
        {
            return getString(R.string.circleszero_upgrade_title)
        }

    override fun getStartupMessage(): String
        = "circleszero_upgrade"

    class ItemHolder internal constructor(view: View) {
        internal val bannerImage: ImageView = view.findViewById(R.id.cc_circleszero_upgrade_banner)
        internal val headerText: TextView = view.findViewById(R.id.cc_circleszero_upgrade_header)
        internal val messageText: TextView = view.findViewById(R.id.cc_circleszero_upgrade_message)
        internal val cardMissingContainer: View = view.findViewById(R.id.cc_circleszero_upgrade_card_missing_container)
        internal val cardMissingHeader: TextView = view.findViewById(R.id.cc_circleszero_upgrade_card_missing_header)
        internal val cardMissingMessage: TextView = view.findViewById(R.id.cc_circleszero_upgrade_card_missing)
        internal val upgradeButton: TextView = view.findViewById(R.id.cc_circleszero_upgrade_button)
        /**
         * These two layouts are toggled by onCompleted when the upgrade fails.
         */
        val contentLayout: View = view.findViewById(R.id.cc_circleszero_upgrade_content)
        val upgradingLayout: View = view.findViewById(R.id.cc_circleszero_upgrade_upgrading_layout)
    }

    companion object {
        val TAG5 = CirclesZeroUpgradeFragment::class.java.simpleName

        /**
         * The bundle becomes the fragment's arguments as is, including null.
         */
        fun newInstance(data: Bundle?): CirclesZeroUpgradeFragment {
            val fragment = CirclesZeroUpgradeFragment()
            fragment.setArguments(data)
            return fragment
        }
    }
}
