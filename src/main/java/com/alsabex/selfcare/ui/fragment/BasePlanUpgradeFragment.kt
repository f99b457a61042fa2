/*
 * Shows a screen for upgrading or downgrading the base plan. onCreateView reads the plan name and
 * direction from the arguments, and onViewCreated binds the views, creates the presenter and asks
 * it to load the plan. The presenter reports back through showPlanDetails, showUpgradeOptions and
 * onError. The upgrade button may first run a passcode or Touch ID check before onConfirm starts
 * the change. The success dialog sends its result back to onActivityResult with request code 100,
 * which stores the new plan and navigates, or follows a deeplink.
 */
package com.alsabex.selfcare.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.adapters.ConfirmationDialogFragment
import app.adapters.PlanUpgradeContract
import app.adapters.PlanUpgradePresenter
import app.adapters.PlanUpgradeScreen
import app.util.ActivityUtils
import app.animation.AppUtils as BiometricUtils
import app.glide.ImageRequestManager
import images.ImageLoader
import logging.Logger2
import app.mapping2.AccountService
import app.measurement.AppUtils
import app.prefs.AppConfig
import app.prefs.UserPreferences
import app.prefs3.SystemSettings
import app.payment.prefs.SecurityDetails
import app.payment.prefs.UserGuide
import app.presenter.PresenterFragment
import app.ui.DebouncedClickListener
import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.id.R
import map.FragmentNavigator
import com.alsabex.selfcare.ui.dialog.CustomDialog
import com.alsabex.selfcare.ui.dialog.DialogLauncher
import com.google.gson.Gson
import com.google.gson.JsonParseException
import org.koin.android.ext.android.inject
import planupgrade.PlanUpGradeError
import planupgrade.PlanUpgradeDetails
import planupgrade.PlanUpgradeResult
import retrofit2.HttpException

class BasePlanUpgradeFragment : PresenterFragment<PlanUpgradeContract>(), PlanUpgradeScreen {
    /**
     * Injected lazily through Koin and handed to the presenter built in onViewCreated.
     */
    private val planManager: AccountService by inject()
    /**
     * Set in onCreateView from "PLAN_NAME", or an empty string when it is missing. An empty value
     * sends onActivityResult down the deeplink branch instead of storing a plan.
     */
    private lateinit var planNameType: String
    /**
     * Set from the "UPGRADE" argument, which defaults to true. It chooses the toolbar title and
     * the progress label, and it is passed to both presenter calls.
     */
    private var isUpgrade: Boolean = true
    /**
     * Assigned in onAttach, so it is only usable after the fragment is attached.
     */
    private var uiController: FragmentNavigator? = null
    private lateinit var bannerImg: ImageView
    private lateinit var upgradeTitle: TextView
    private lateinit var upgradeDesc: TextView
    private lateinit var buttonUpgrade: TextView
    private lateinit var ribbonHolderView: View
    private lateinit var beforeTitle: TextView
    private lateinit var beforeDesc: TextView
    private lateinit var beforeAmt: TextView
    private lateinit var beforePeriod: TextView
    private lateinit var afterTitle: TextView
    private lateinit var afterDesc: TextView
    private lateinit var afterAmt: TextView
    private lateinit var afterPeriod: TextView
    private lateinit var progressView: View
    private lateinit var upgradeLabel: TextView
    /**
     * Runs directly or from a verification dialog. The progress view it shows is hidden again by
     * showUpgradeOptions or onError.
     */
    private val onConfirm = Runnable {
        progressView.visibility = View.VISIBLE
        presenter.loadUpgradePlan(planNameType, isUpgrade)
    }

    /**
     * Only an HttpException whose error body parses as PlanUpGradeError produces a dialog. Other
     * throwables, empty bodies and bad JSON are only logged after the progress view is hidden.
     */
    override fun onError(throwable: Throwable) {
        progressView.visibility = View.GONE
        Logger2.logException(throwable)
        if (throwable is HttpException) {
            val errMsg: String? = throwable.response()?.errorBody()?.string()
            if (errMsg.isNullOrEmpty()) {
                return
            }
            // Malformed JSON is logged and leaves the screen without any dialog.
            val planUpgradeErrMs = try {
                Gson().fromJson(errMsg, PlanUpGradeError::class.java)
            } catch (e: JsonParseException) {
                Logger2.logException(e)
                return
            }
            with(CustomDialog.DialogConfig()) {
                centered = true
                // Falls back to the message when there is no description. For example, an error
                // with only message "X" shows "X" as both the title and the body.
                title = planUpgradeErrMs.error?.description ?: planUpgradeErrMs.error?.message
                message = planUpgradeErrMs.error?.message
                primaryText = getString(R.string.ok)
                launch(context)
            }
        }
    }

    /**
     * The default success title is replaced by result.title when that is not null. Nothing is
     * shown unless fragmentManager exists and the fragment is added.
     */
    override fun showUpgradeOptions(result: PlanUpgradeResult) {
        progressView.visibility = View.GONE
        var title: String = getString(R.string.title_upgrade_success)
        result.title?.let { title = it }
        fragmentManager?.takeIf { isAdded }?.also { manager ->
            val msg = result.message
            // Either element may be null, and a null is stored in the bundle as it is.
            val btnAction = Pair(result.action?.params?.title, result.action?.params?.deeplink)
            ConfirmationDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("x-title", title)
                    putString("x-msg", msg)
                    putString("x-btn1", btnAction.first)
                    putString("x-btn1-act", btnAction.second)
                    // The dialog cannot be dismissed by the user, so the only way out goes through
                    // the button and the result path.
                    putBoolean("x-cancellable", false)
                }
                // Request code 100 must match the check in onActivityResult, or the confirmation
                // is ignored.
                setTargetFragment(this@BasePlanUpgradeFragment, 100)
                // This tag must match the findFragmentByTag lookup in onActivityResult, which
                // dismisses the dialog.
                show(manager, "CustomDialogFragment")
            }
        }
    }

    override fun getToolbarTitle(): String {
        return if (isUpgrade) getString(R.string.title_upgrade_base_plan) else getString(R.string.title_downgrade_base_plan)
    }

    override fun getScreenName(): String {
        return "BasePlanUpgradeFrag"
    }

    override fun getStartupMessage(): String {
        return "Base plan upgrade"
    }

    companion object {
        /**
         * Default used when the two permission-request ints are missing from the guide
         * preferences.
         */
        const val ZERO = 0

        /**
         * The bundle is attached unchanged. It is expected to carry "PLAN_NAME" (String) and
         * "UPGRADE" (Boolean), both read in onCreateView.
         */
        fun newInstance(args: Bundle?): BasePlanUpgradeFragment {
            val instance = BasePlanUpgradeFragment()
            instance.arguments = args
            return instance
        }
    }

    private fun formatGigabytes(kb: Double) : String {
        // Divides by one million, a decimal factor. For example, 2,500,000 gives 2.5, which is
        // passed to the format string.
        return getString(R.string.fmt_string_gigabyte, kb / 1_000_000.0)
    }

    override fun showPlanDetails(details: PlanUpgradeDetails) {
        val planUpgradeData = details.toPlanUpgradeModel()
        val imageUrl = planUpgradeData.bannerImageUrl
        // The with block evaluates to the request that loadString builds. into(bannerImg) is then
        // called on that request.
        with(ImageLoader.with(bannerImg) as ImageRequestManager) {
            loadString(imageUrl)
        }.into(bannerImg)
        upgradeTitle.text = AppUtils.fromHtmlText(planUpgradeData.title)
        upgradeDesc.text = AppUtils.fromHtmlText(planUpgradeData.subtitle)
        buttonUpgrade.text = planUpgradeData.buttonTitle

        // The ribbon is made visible only when upgrade details exist. Otherwise it keeps the
        // visibility set in the layout.
        details.upgradeDetails?.also { meta ->
            ribbonHolderView.visibility = View.VISIBLE
            // Inside run, title and subtitle resolve to the bonus object's own properties, not the
            // fragment's.
            meta.oldBonus.run {
                beforeTitle.text = title
                beforeDesc.text = subtitle
                beforeAmt.text = formatGigabytes(this.data.value)
                beforePeriod.text = this.data.postfix
            }
            meta.newBonus.run {
                afterTitle.text = title
                afterDesc.text = subtitle
                afterAmt.text = formatGigabytes(this.data.value)
                afterPeriod.text = this.data.postfix
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to the success dialog started in showUpgradeOptions, and only when it
        // returns RESULT_OK.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val dialogFragment = fragmentManager?.findFragmentByTag("CustomDialogFragment") as DialogFragment?
            dialogFragment?.dismiss()
            // A known plan name means a plan change to record. An empty name means the result only
            // carries a deeplink in data.action.
            if (planNameType.isNotEmpty()) {
                // Nothing is stored and nothing is navigated unless this check returns true.
                val isMainThread = ActivityUtils.isFragmentActive(activity, this)
                if (isMainThread) {
                    val config = AppConfig.getInstance()
                    val settings = SystemSettings(AmApplication.appContext)
                    config.setPlanName(planNameType)
                    config.putBoolean("first_register", true)
                    UserPreferences.getInstance().putBoolean("is_plan_upgraded", true)
                    settings.putBoolean("show_customize", true)
                    settings.putBoolean("show_bills", true)
                    val userGuide = UserGuide.getInstance()
                    // Both permission-request values are read before clearAll and written back
                    // afterwards. They survive the reset while every other guide entry is wiped,
                    // and missing ones come back as 0.
                    val savedReqPermissionTime = userGuide.getPreferences().getInt("can_show_permission_request_last_date", ZERO)
                    val savedReqPermissionDate = userGuide.getPreferences().getInt("can_show_permission_request_date_shown", ZERO)
                    userGuide.clearAll()
                    userGuide.putInt("can_show_permission_request_last_date", savedReqPermissionTime)
                    userGuide.putInt("can_show_permission_request_date_shown", savedReqPermissionDate)
                    // Navigation runs after all preferences are written, followed by the provider
                    // refresh.
                    uiController?.createPageFragment(1001, true)
                    AmApplication.instance.getAppCache().accountApi.loggingProvider.refresh()
                }
            } else {
                // The deeplink string is passed as both arguments to handleEvent. Nothing happens
                // if the action or the navigator is null.
                data?.action?.also { deeplink ->
                    uiController?.also { fragment ->
                        fragment.handleEvent(deeplink, deeplink)
                    }
                }
            }
            // Runs in both branches and may log null.
            Logger2.logInfo(data?.action)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host is not a FragmentNavigator, and then the navigation calls after the
        // upgrade do nothing.
        uiController = context as? FragmentNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        // The arguments are read here, before onViewCreated passes these values to the presenter.
        planNameType = arguments?.getString("PLAN_NAME") ?: ""
        isUpgrade = arguments?.getBoolean("UPGRADE", true) ?: true
        return inflater.inflate(R.layout.fragment_base_plan_upgrade, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerImg = view.findViewById(R.id.iv_upgrade_banner_img)
        upgradeTitle = view.findViewById(R.id.tv_upgrade_title)
        upgradeDesc = view.findViewById(R.id.tv_upgrade_detail)
        buttonUpgrade = view.findViewById(R.id.btn_upgrade)
        // The debounced listener keeps repeated taps from starting several upgrades.
        buttonUpgrade.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Without a stored credit card type, the user goes to screen 2004 instead of any
                // confirmation. The activity must be a FragmentNavigator, or the cast throws.
                if (UserPreferences.getInstance().hasCreditCardType()) {
                    val runnable = onConfirm
                    val securityDetails = SecurityDetails(AmApplication.appContext)
                    // Verification is skipped entirely when the plan-update security toggle is
                    // unchecked.
                    val skipAuth = !securityDetails.planUpdate.isChecked
                    val passcodeEnabled = securityDetails.passcode.isChecked
                    val hasPasscode = securityDetails.isIdentityInfo
                    // pick the verification dialog that runs the upgrade once confirmed
                    if (!skipAuth && hasPasscode) {
                        // Touch ID is used only when the passcode, Touch ID and fingerprint
                        // availability all hold. For example, with the passcode on but Touch ID
                        // off, the passcode dialog is shown.
                        if (passcodeEnabled && securityDetails.touchId.isChecked && BiometricUtils.isFingerprintAvailable()) {
                            DialogLauncher.launchTouchIdValidation(runnable)
                        } else {
                            DialogLauncher.launchPasscodeValidation(runnable)
                        }
                    } else {
                        // Starts the upgrade at once when verification is off or no identity info
                        // is stored.
                        runnable.run()
                    }
                } else {
                    (activity as FragmentNavigator).createFragment(2004, false, null)
                }
            }
        })
        ribbonHolderView = view.findViewById(R.id.tv_plan_upgrade_ribbon_layout)
        beforeTitle = view.findViewById(R.id.tv_before_upgr_title)
        beforeDesc = view.findViewById(R.id.tv_before_upgr_desc)
        beforeAmt = view.findViewById(R.id.tv_before_upgr_amt)
        beforePeriod = view.findViewById(R.id.tv_before_upgr_period)
        afterTitle = view.findViewById(R.id.tv_aft_upgr_title)
        afterDesc = view.findViewById(R.id.tv_aft_upgr_desc)
        afterAmt = view.findViewById(R.id.tv_aft_upgr_amt)
        afterPeriod = view.findViewById(R.id.tv_aft_upgr_period)
        progressView = view.findViewById(R.id.upgrade_progress)
        upgradeLabel = view.findViewById(R.id.upgrade_label)
        // the presenter registers itself as this screen's presenter
        PlanUpgradePresenter(this, UserPreferences.getInstance(), planManager)
        // Both branches load with the current direction, where true equals isUpgrade. They differ
        // only in the label text.
        if (isUpgrade) {
            presenter.loadPlanByType(planNameType, true)
            upgradeLabel.text = getString(R.string.upgrading)
        }else{
            presenter.loadPlanByType(planNameType, isUpgrade)
            upgradeLabel.text = getString(R.string.downgrading)
        }
    }

}
