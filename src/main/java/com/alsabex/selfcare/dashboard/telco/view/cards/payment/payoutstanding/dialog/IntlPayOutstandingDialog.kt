/*
 * Shows the outstanding bills in a dialog, each with its own pay button, and pays them one at a
 * time through the billing API. onCreate reads the bills from the fragment arguments,
 * onViewCreated builds the list, and a pay click runs onBillPayCalled, which blocks the list and
 * shows that row's progress view while the request runs. On success a confirmation appears, and
 * either the paid bill is removed from the adapter or the dialog informs the listener and closes.
 * On failure an error dialog shows the server's text or a default message, and every outcome ends
 * in resetBillPayState.
 */
package com.alsabex.selfcare.dashboard.telco.view.cards.payment.payoutstanding.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alsabex.selfcare.v2.bonus.view.BonusLabelItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bill.model.BillHistoryItem
import app.clicks.shop.PayNowAdapter
import billing.BillPaymentRequest
import com.alsabex.selfcare.id.R
import app.click.SafeDialogFragment
import app.animation.DialogHelper
import network.error.ErrorResponse
import org.json.JSONObject
import org.koin.android.ext.android.inject
import billing.api.BillingApi
import app.prefs.UserPreferences
import retrofit2.HttpException
import app.common.CommonHelpers

class IntlPayOutstandingDialog : SafeDialogFragment() {

    companion object {
        /**
         * Response code that marks a paid bill; any other code is handled as a failure.
         */
        private const val SUCCESS_CODE = 0
    }

    private val userPrefs: UserPreferences by inject()
    private val paymentApi: BillingApi by inject()

    /**
     * Set in onAttach when the host context implements the interface; it can also be assigned from
     * outside, and otherwise stays null.
     */
    @JvmField var listener: OnAllBillsPaidListener? = null

    /**
     * Assigned in onViewCreated and read by the payment callbacks and by showErrorDialog's
     * default, so these must not run before the view exists.
     */
    lateinit var defaultErrorMessageBody: String

    /**
     * Initialised only when there are bills; onBillPayCalled and resetBillPayState rely on it,
     * which works because pay clicks can only come from its adapter.
     */
    lateinit var recycler: RecyclerView
    private val billItems = ArrayList<BillHistoryItem>()
    lateinit var adapter: PayNowAdapter
    /**
     * A single instance, so the listener added when a payment starts is the same one removed when
     * it ends.
     */
    private val touchBlocker = TouchBlocker()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that implements the listener is picked up automatically.
        if (context is OnAllBillsPaidListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            // A missing Bundle or list leaves billItems empty, and onViewCreated then skips the
            // list setup.
            val payItems = args.getParcelableArrayList<BillHistoryItem>("popup_data")
            if (payItems != null) {
                billItems.addAll(payItems)
            }
        }

        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.intl_layout_pay_outstanding_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var lastFourDigits = userPrefs.userType
        // An empty value is replaced by a not-available string before it is formatted into the
        // message.
        lastFourDigits = if (TextUtils.isEmpty(lastFourDigits))
            getString(R.string.paynow_dashboard_totaloutstanding_dialog_message_lastfour_notavailable)
        else
            lastFourDigits

        view.findViewById<TextView>(R.id.dialog_payoutstandingbills_message_label)
                .text = getString(R.string.paynow_dashboard_totaloutstanding_dialog_message, lastFourDigits)

        defaultErrorMessageBody = getString(R.string.dialog_error_message_unknown)

        if (!billItems.isEmpty()) {
            val payNowTitle = getString(R.string.timeline_bill_paid)
            recycler = view.findViewById(R.id.dialog_payoutstandingbills_list)

            val layoutManager = LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false)
            // Each row's pay click passes the bill, its pay button and its progress view, so the
            // handler updates only that row.
            adapter = PayNowAdapter(billItems, payNowTitle) { billHistoryItem, view, pbView ->
                onBillPayCalled(billHistoryItem, view, pbView)
            }

            recycler.layoutManager = layoutManager
            recycler.adapter = adapter
        }

        // Simply close the dialog on close button click
        view.findViewById<TextView>(R.id.close)
                .setOnClickListener { dismiss() }
    }

    private fun onBillPayCalled(item: BillHistoryItem, payButton: View, pbView: View) {
        timber.log.Timber.d("Bill Payment called for: " + item.id + ", " + item.payNowPrice)

        val price = item.payNowPrice
        val billId = item.id
        val now = BonusLabelItem.freshId()

        // Touches on the list are blocked first, so no other pay button can start a second request
        // while this one runs.
        recycler.addOnItemTouchListener(touchBlocker)

        pbView.visibility = View.VISIBLE
        payButton.alpha = 0.5f

        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the dialogs and views are changed.
        CommonHelpers.subscribeSingleWithDefaultRetry(
                paymentApi.setBillPayment(BillPaymentRequest(false, price.toString(), now, billId))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                { billPaidResponse: billing.BillPaymentResponse ->
                    var errorMessage = defaultErrorMessageBody

                    if (billPaidResponse.code == SUCCESS_CODE) {
                        DialogHelper.buildDialog(this.activity,
                                getString(R.string.pay_now_confirmation_title),
                                getString(R.string.pay_now_success_message)).show()

                        // Keeps every bill whose uuid differs from the paid one; for example,
                        // paying B out of A, B and C leaves A and C.
                        val currentBills = ArrayList<BillHistoryItem>()
                        for (b in billItems) {
                            if (b.uuid != item.uuid) {
                                currentBills.add(b)
                            }
                        }

                        if (currentBills.size > 1) {
                            adapter.reset(currentBills)
                        } else {
                            // All bills have been paid, so notify the listener and close the dialog
                            listener?.onAllBillsPaid()
                            dismiss()
                        }

                    } else {
                        // A null server message falls back to the default text.
                        if (billPaidResponse.message != null) {
                            errorMessage = billPaidResponse.message!!
                        }
                        // Unsuccessful response, show the server's message or a generic unknown error
                        showErrorDialog(errorMessage)
                    }
                    // Runs for every response code, so the row and the list are restored whatever
                    // the result.
                    resetBillPayState(pbView, payButton)
                },
                { throwable ->
                    val responseString = (throwable as? HttpException)?.response()?.errorBody()?.string()
                    // handled is null only when there was no body, because both the try branch and
                    // the catch branch end in Unit.
                    val handled = responseString?.let {
                        try {
                            val json = JSONObject(responseString)
                            val errorCode = json.optInt("code")

                            // The error fields may sit under an "error" object or at the top level
                            // of the body.
                            val errorData: JSONObject = json.optJSONObject("error") ?: json

                            val monkey: Long = errorData.optLong("monkey")
                            val errorTitle = errorData.optString("title")
                            val errorMessage = errorData.optString("message")
                            val errorDetail = errorData.optString("details")
                            val errorImg = errorData.optString("img")
                            val blockHours = errorData.optLong("block_until")

                            val dataJson = errorData.optJSONObject("data")
                            var inputType: String? = null
                            var portInNumber: String? = null
                            var tempPhoneNumber: String? = null
                            var active = false

                            if (dataJson != null) {
                                inputType = dataJson.optString("inputType")
                                portInNumber = dataJson.optString("portinNumber")
                                tempPhoneNumber = dataJson.optString("tempNumber")
                                active = dataJson.optBoolean("active")
                            }

                            var actions: List<ErrorResponse.ErrorAction>? = null
                            val actionArr = errorData.optJSONArray("actions")

                            if (actionArr != null) {
                                actions = ArrayList()
                                for (i in 0 until actionArr.length()) {
                                    actions.add(ErrorResponse.ErrorAction(actionArr.optJSONObject(i)))
                                }
                            }

                            val errorTitle2 = errorTitle ?: ""
                            val errorMessage2 = errorMessage ?: ""

                            // The server's dialog is shown only when both title and message are
                            // non-empty; otherwise the generic error appears.
                            if (TextUtils.isEmpty(errorMessage2) || TextUtils.isEmpty(errorTitle2)) {
                                showErrorDialog()
                            } else {
                                activity?.let {
                                    DialogHelper.buildDialog(it, errorTitle2, errorMessage2).show()
                                }
                            }

                            Unit

                        } catch (ex: Exception) {
                            // Malformed JSON ends up here and shows the generic error.
                            showErrorDialog()
                            Unit
                        }
                    }

                    if (handled == null) {
                        showErrorDialog()
                    }
                    resetBillPayState(pbView, payButton)
                })
    }

    /**
     * Undoes the busy state set in onBillPayCalled: it hides the progress view, restores full
     * opacity and lets the list take touches again.
     */
    private fun resetBillPayState(pbView: View, payButton: View) {
        pbView.visibility = View.GONE
        payButton.alpha = 1.0f
        recycler.removeOnItemTouchListener(touchBlocker)
    }

    /**
     * Does nothing when the fragment has no activity, such as after it is detached.
     */
    fun showErrorDialog(errorMessage: String = defaultErrorMessageBody) {
        activity?.let {
            DialogHelper.buildErrorDialog(it, errorMessage).show()
        }
    }

    interface OnAllBillsPaidListener {
        /**
         * Called from the success path just before the dialog dismisses itself.
         */
        fun onAllBillsPaid()
    }

    // Swallows touches on the bill list while a payment is in progress
    class TouchBlocker : RecyclerView.SimpleOnItemTouchListener() {
        /**
         * Returning true intercepts every event, so no row receives one until the listener is
         * removed.
         */
        override fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean {
            return true
        }
    }
}
