/*
 * Shows a full-screen, non-cancelable opt-in dialog whose texts come from the remote promo config.
 * On confirmation it asks the activity-shared DashboardViewModel to opt in with that promo's id.
 * Confirmation comes either from the confirm button or from an activity result with request code
 * 1234, which first closes the fragment tagged SphereDialogFragment. The view model's optInEvents
 * and dismissEvents are acted on only after this dialog has set optInCalled; they then notify the
 * listener and dismiss the dialog. Cancelling dismisses at once and then tells the listener.
 */
package com.alsabex.selfcare.dashboard.telco.view.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.click.SafeDialogFragment
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import config.RemoteOptInConfig
import config.ServiceLocator
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.instrumentation.ClickStreamTracker
import app.animation.AppUtils
import app.shop.DashboardViewModel

class OptInDialog : SafeDialogFragment() {

    interface Listener {
        fun onOptInConfirmed()
        fun onOptInCancelled()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private lateinit var txtUnlimitedDataTitle: TextView
    private lateinit var txtUnlimitedDataDetails: TextView
    private lateinit var btnUnlimitedDataConfirm: Button
    private lateinit var btnUnlimitedDataCancel: TextView

    /**
     * Set in onAttach from the host context, which replaces any earlier value. It is null when the
     * host does not implement Listener, and every callback is then skipped.
     */
    var listener: Listener? = null

    /**
     * Looked up from the ServiceLocator on first use. Its promo supplies both the displayed texts
     * and the promo id sent on opt-in.
     */
    val config: RemoteOptInConfig by lazy {
        ServiceLocator.get(RemoteOptInConfig::class.java)
    }

    val viewModel: DashboardViewModel by sharedViewModel()

    /** Set when this dialog asks for the opt-in: only then are the shared view model's events its own. */
    private var optInCalled = false

    /**
     * Dismisses allowing state loss, so cancelling still works after the host has saved its state,
     * and only then notifies the listener.
     */
    private fun onCancelClicked(view: View) {
        dismissAllowingStateLoss()
        listener?.onOptInCancelled()
    }

    /**
     * Does not dismiss here: the dialog stays open until the view model emits a dismiss event,
     * which the flag set first lets through.
     */
    private fun onConfirmClicked(view: View) {
        optInCalled = true
        viewModel.optIn(config.promo.promoId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result of the opt-in confirmation popup
            1234 -> {
                // The popup is closed whatever the result. Result codes other than OK or CANCELED
                // stop here and leave this dialog open.
                fragmentManager?.findFragmentByTag("SphereDialogFragment")?.let {
                    (it as DialogFragment).dismiss()
                }
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        trackClick(R.string.opt_in_popup_confirm_click)
                        optInCalled = true
                        viewModel.optIn(config.promo.promoId)
                    }
                    Activity.RESULT_CANCELED -> {
                        trackClick(R.string.opt_in_popup_cancel_click)
                        dismissAllowingStateLoss()
                        listener?.onOptInCancelled()
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Configure dialog
        setStyle(DEFAULT_FLAGS, android.R.style.Theme_Translucent_NoTitleBar)
        // Back presses and outside touches cannot close it, so only the cancel paths or a dismiss
        // event do.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_unlimited_data_opt_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind view(s)
        txtUnlimitedDataTitle = view.findViewById(R.id.txtUnlimitedDataTitle)
        txtUnlimitedDataDetails = view.findViewById(R.id.txtUnlimitedDataDetails)

        // Action buttons
        btnUnlimitedDataConfirm = view.findViewById(R.id.btnUnlimitedDataConfirm)
        btnUnlimitedDataCancel = view.findViewById(R.id.btnUnlimitedDataCancel)

        // Customize & populate each view
        val promo = config.promo
        // Null or empty config values keep the text the layout already shows. The same holds for
        // the subtitle and both buttons.
        promo.title?.takeIf { it.isNotEmpty() }?.let { txtUnlimitedDataTitle.text = it }

        promo.subtitle?.takeIf { it.isNotEmpty() }?.let { subTitle ->
            val triggeredDay = promo.triggeredDay
            // Moves to next month unless triggeredDay is still ahead this month, then jumps to
            // that month's last day. On 10 March with triggeredDay 15 the date is 31 March; on 15
            // or 20 March it becomes 30 April.
            val awardDate = Calendar.getInstance().apply { add(Calendar.MONTH, if (triggeredDay > get(Calendar.DAY_OF_MONTH)) 0 else 1) }
            awardDate.set(Calendar.DAY_OF_MONTH, awardDate.getActualMaximum(Calendar.DAY_OF_MONTH))
            val dateValue = AppUtils.formatDayMonth(awardDate.time)
            // Every <date> placeholder in the subtitle gets the formatted day and month.
            txtUnlimitedDataDetails.text = subTitle.replace("<date>", dateValue)
        }

        promo.optInButton?.takeIf { it.isNotEmpty() }?.let { btnUnlimitedDataConfirm.text = it }
        promo.optOutButton?.takeIf { it.isNotEmpty() }?.let { btnUnlimitedDataCancel.text = it }

        // Observe interactions & events
        viewModel.optInEvents.observe(this) { if (optInCalled) listener?.onOptInConfirmed() }
        viewModel.dismissEvents.observe(this) { if (optInCalled) dismiss() }

        // Set click listeners
        btnUnlimitedDataConfirm.setOnClickListener(this::onConfirmClicked)
        btnUnlimitedDataCancel.setOnClickListener(this::onCancelClicked)
    }

    /**
     * Logs the given string resource as a click event with a uuid identifier type.
     */
    fun trackClick(resId: Int) {
        ClickStreamTracker.trackResource(resId, ViewIdentifierType.uuid, UserAction.click)
    }
}
