/*
 * Shows a screen about moving a number early, with a disclaimer built from the current port-in
 * status and a submit button. Between onStart and onStop it registers portInStatusCallback with
 * the login API's cache provider, and that callback drives the screen. showPortInStatus stores a
 * qualifying status, builds the disclaimer with its bold phone number and date, and reveals the
 * content. showOfflineState re-enables the button and hands the stored status to the host
 * activity. The host activity must implement PortInStatusListener. Assigning isSubmitButtonEnabled
 * switches the button between its ready and loading looks and updates isLoading.
 */
package com.alsabex.selfcare.ui.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import com.alsabex.selfcare.data.model.PortInStatusModel
import com.alsabex.selfcare.id.R
import analytics.AnalyticsTracker
import io.reactivex.disposables.CompositeDisposable
import app.animation.AppUtils
import app.animation.DialogHelper
import app.callbacks2.PortInStatusListener
import app.ui.observers.ClickHandler
import app.config3.InternalOperationResult
import app.dashboard.callback.DashboardListener
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Passes itself as the loading callback to createView, so the base class reads isLegacyMode and
 * calls onLoadingHide on it.
 */
class EarlyUpgradeFragment : BaseFragment(), BaseFragment.LoadingCallback {
    companion object Factory {
        @JvmField val TAG = EarlyUpgradeFragment::class.java.simpleName

        /**
         * The bundle is attached unchanged and may be null.
         */
        fun newInstance(args: Bundle?): EarlyUpgradeFragment {
            return EarlyUpgradeFragment().apply {
                arguments = args;
            }
        }
    }

    /**
     * afterChange runs after every assignment, even when the value is unchanged. True enables the
     * button, hides the progress bar, fades it to full opacity over 200 ms and clears isLoading.
     * False does the reverse at 0.4 opacity. The view check skips all of this before onCreateView,
     * when the lateinit views are not yet set and reading them would throw.
     */
    private inner class SubmitEnabledProperty(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean,
        ) {
            if (view != null) {
                if (newValue) {
                    ccEarlyupgradeFragmentPositiveButton.isEnabled = true
                    ccEarlyupgradeFragmentPositiveButtonProgressBar.visibility = View.GONE
                    ccEarlyupgradeFragmentPositiveButton.animate()
                        ?.alpha(1.0f)
                        ?.setDuration(200)
                    isLoading = false
                } else {
                    ccEarlyupgradeFragmentPositiveButtonProgressBar.visibility = View.VISIBLE
                    ccEarlyupgradeFragmentPositiveButton.isEnabled = false
                    ccEarlyupgradeFragmentPositiveButton.animate()
                        .alpha(0.4f)
                        .setDuration(200)
                    isLoading = true
                }
            }
        }
    }

    /**
     * The constructor does not call afterChange, so the initial true is never applied to the
     * views.
     */
    private val submitEnabledDelegate = SubmitEnabledProperty(true)
    var isSubmitButtonEnabled : Boolean by submitEnabledDelegate
    private lateinit var onSuccess: PortInStatusListener
    /**
     * The last status accepted by showPortInStatus; showOfflineState forwards it on success.
     */
    var portInStatus: PortInStatusModel? = null
    /**
     * Mirrors the disabled, loading state of the submit button and is reported through
     * isLegacyMode.
     */
    private var isLoading = false

    private lateinit var ccEarlyupgradeFragmentPositiveButton: TextView
    private lateinit var ccEarlyupgradeFragmentPositiveButtonProgressBar: ProgressBar

    val disposables = CompositeDisposable()

    override fun isLegacyMode(): Boolean {
        return isLoading
    }

    override fun onLoadingHide() {
        component.accountApi.networkProvider.hideBanner()
    }

    fun getPositiveButton(): TextView {
        return ccEarlyupgradeFragmentPositiveButton
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement PortInStatusListener, or this cast throws
        // ClassCastException.
        onSuccess = context as PortInStatusListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val earlyUpgradeView = inflater.inflate(R.layout.cc_earlyupgrade_fragment, container, false)
        ccEarlyupgradeFragmentPositiveButtonProgressBar = earlyUpgradeView.findViewById(R.id.cc_earlyupgrade_fragment_positive_button_progress_bar)
        ccEarlyupgradeFragmentPositiveButton = earlyUpgradeView.findViewById(R.id.cc_earlyupgrade_fragment_positive_button)
        ccEarlyupgradeFragmentPositiveButton.setOnClickListener(ClickHandler(this, 7))
        // The wrapper view returned by createView, not the bare inflated layout, becomes the
        // fragment's view.
        return createView(inflater, earlyUpgradeView, container, true, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes only when something was added and the composite is not already disposed.
        if (disposables.size() > 0 && !disposables.isDisposed) {
            disposables.dispose()
        }
    }

    override fun onStart() {
        super.onStart()
        // The callback is registered only while started, so results that arrive after onStop do
        // not reach this fragment. Content stays hidden until showPortInStatus calls showContent.
        component.loginApi.cacheProvider.addController(portInStatusCallback)
        hideContent()
    }

    override fun onStop() {
        super.onStop()
        component.loginApi.cacheProvider.removeController(portInStatusCallback)
        // clear cancels the subscriptions but leaves the composite reusable for the next start;
        // only onDestroy disposes it.
        disposables.clear()
    }

    override fun getScreenName(): String = TAG

    override fun getToolbarTitle(): String = getString(R.string.early_upgrade_fragment_title)

    override fun getStartupMessage(): String = "Circles Switch Early Upgrade"

    private val portInStatusCallback: DashboardListener = object : DashboardListener.DashboardListenerAdapter() {
        override fun showOfflineState(result: InternalOperationResult?) {
            // Re-enables the button before looking at the result. A null result does nothing more,
            // and a success with no stored status forwards nothing.
            isSubmitButtonEnabled = true
            if (result != null) {
                if (result.success) {
                    portInStatus?.let {
                        onSuccess.onStatusLoaded(it)
                    }
                } else {
                    showErrorDialog(result.status, result.exception)
                }
            }
        }

        // A null result is ignored, and so is a success whose status is null.
        override fun showPortInStatus(result: InternalOperationResult?, portInStatus: PortInStatusModel?) {
            if (result != null) {
                if (result.success) {
                    portInStatus?.let {
                        this@EarlyUpgradeFragment.portInStatus = portInStatus

                        // The content is shown only for one of these four states with both a donor
                        // network and an activation date; any other successful status gets a
                        // generic error dialog.
                        if (listOf(
                                "IN_PROGRESS",
                                "WAITING",
                                "WAITING_APPROVE",
                                "WAITING_RETRY"
                            ).contains(portInStatus.portInState.status) &&
                            portInStatus.portInState.currentDonorNetwork != null && portInStatus.portInState.availableActivationDate != null
                        ) {

                            view?.findViewById<ScrollView>(R.id.cc_earlyupgrade_fragment_main_container)?.visibility =
                                View.VISIBLE

                            val providerName = portInStatus.portInState.currentDonorNetwork.name
                            // For example, country code 65 and porting number 81234567 give "+65
                            // 81234567".
                            val phoneNumber =
                                "+${portInStatus.portInState.countryCode} ${portInStatus.portInState.portingNumber}"
                            val activationDate =
                                AppUtils.formatDayMonth(portInStatus.portInState.availableActivationDate)
                            // An empty formatted date yields an empty date clause, so the
                            // disclaimer leaves it out.
                            val formattedDateText =
                                if (activationDate.isNullOrEmpty()) "" else getString(
                                    R.string.early_upgrade_disclaimer_date,
                                    activationDate
                                )
                            val textToDisplay = getString(
                                R.string.early_upgrade_disclaimer,
                                providerName,
                                phoneNumber,
                                formattedDateText
                            )

                            // Bolds the first place the phone number occurs in the finished text.
                            var start =
                                textToDisplay.indexOf(phoneNumber)
                            var end = start + phoneNumber.length
                            val disclaimerSpannableString = SpannableString(textToDisplay)
                            disclaimerSpannableString.setSpan(
                                StyleSpan(Typeface.BOLD),
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // The date is bolded only when it was included; again the first match
                            // in the text is used.
                            if (!activationDate.isNullOrEmpty()) {
                                start = textToDisplay.indexOf(activationDate)
                                end = start + activationDate.length
                                disclaimerSpannableString.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    start,
                                    end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            val disclaimerView =
                                view?.findViewById<TextView>(R.id.cc_earlyupgrade_fragment_plan_disclaimer)
                            disclaimerView?.text = disclaimerSpannableString

                            // Undoes the hideContent called in onStart.
                            showContent()
                            AnalyticsTracker.trackEvent("circlesSwitchUpgradeSubmitSuccess", "Circles Switch", "Upgrade Submit Success", "", 0)
                        } else {
                            DialogHelper.buildErrorDialogFromException(activity, null).show()
                        }
                    }
                }
                else {
                    // On failure, shows the error inside contentLayout with a ReloadListener bound
                    // to this fragment and records the failure event.
                    contentLayout?.showError(ReloadListener(this@EarlyUpgradeFragment), false, result)
                    AnalyticsTracker.trackEvent("circlesSwitchUpgradeSubmitFailure", "Circles Switch", "Upgrade Submit Failure", "", 0)
                }
            }
        }
    }
}
