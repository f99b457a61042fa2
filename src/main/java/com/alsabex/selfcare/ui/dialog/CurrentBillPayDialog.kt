/*
 * Shows a bill-payment popup built from intent extras and, when the submit button is tapped, asks
 * the injected BillsRepository to pay the bill, working on an IO thread and observing on the main
 * thread. The extras supply the bill id, the amount, the title and subtitle, and a card id whose
 * last four characters at most fill the body template. callApiForPayment shows progress and
 * disables the button. A response goes to CurrentBillPayResultRunnable with 1906 or 1907, while a
 * thrown error sets result 1907 with a mapped exception and finishes. Subscriptions collect in a
 * CompositeDisposable that onDestroy disposes.
 */
package com.alsabex.selfcare.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.bills2.BillsRepository
import app.common.CommonHelpers
import app.model2.Currency
import app.ui.click2.ClickListener
import app.ui.listeners.ActionClickListener2
import com.alsabex.selfcare.id.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import java.math.BigDecimal
import kotlin.math.min
import org.koin.android.ext.android.inject
import selfcare.dialog.support.CurrentBillPayResultRunnable
import service.errors.ServiceErrorMapper

@Instrumented
class CurrentBillPayDialog: AppCompatActivity(), TraceFieldInterface {

    companion object {
        const val emptyCode = 0

        /** The pay button's click: pays [amount] of the bill whose id [billId] holds. */
        @JvmStatic
        fun onPayActionClicked(dialog: CurrentBillPayDialog, amount: String, billId: kotlin.jvm.internal.Ref.ObjectRef<String>, view: View) {
            // Reads the Ref's element at click time, so it pays whatever id the Ref holds then.
            dialog.callApiForPayment(amount, billId.element)
        }
    }

    private val paymentService: BillsRepository by inject()
    private lateinit var progressBar: ProgressBar
    private lateinit var genericErrorTitle: String
    private lateinit var genericErrorMessage: String
    private lateinit var submitButton: TextView

    /**
     * Holds every payment subscription so that onDestroy can dispose of any request still in
     * flight.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Starts New Relic tracing before super.onCreate; the exitMethod call at the end of
        // onCreate closes the entered method.
        TraceMachine.startTracing("CurrentBillPayDialog")
        TraceMachine.enterMethod(null, "CurrentBillPayDialog#onCreate", null)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_current_bill_pay_popup)

        genericErrorMessage = getString(R.string.dialog_error_message_unknown)
        genericErrorTitle = getString(R.string.dialog_error_title)

        val close = findViewById<TextView>(R.id.close)
        submitButton = findViewById(R.id.btn_done)
        progressBar = findViewById(R.id.progress)
        val header = findViewById<TextView>(R.id.header)
        val subtitle = findViewById<TextView>(R.id.subtitle_text)
        val bottomText = findViewById<TextView>(R.id.bottom_text)
        val bodyText = findViewById<TextView>(R.id.body_text)
        val bundle = intent.extras
        var billId: String? = null
        var billAmount: Currency? = null
        if(bundle != null) {
            billId = bundle.getString("bill_Id")
            bundle.getString("bill_Id")
            billAmount = bundle.getParcelable<Currency>("bill_amount")
            header.text = bundle.getString("popup_title")
            subtitle.text = bundle.getString("popup_subtitle")
            val bodyTemplate = getString(R.string.current_bill_pay_dialog_body)
            var cardId = bundle.getString("cardId")
            if (cardId != null) {
                // Keeps at most the last four characters: "1234567890" gives "7890", and "12"
                // gives "12".
                cardId = cardId.substring(cardId.length - (min(4, cardId.length)))
            }
            val bodyText1 = java.lang.String.format(bodyTemplate, cardId)
            bodyText.text = bodyText1
        }

        close.setOnClickListener(ActionClickListener2(this, 7))

        // A missing extra or a null bundle yields zero, which the check below treats as not
        // payable.
        val amount = billAmount?.value ?: BigDecimal.ZERO

        // compareTo ignores scale, so 0.00 counts as zero; the button then gets no listener, and
        // tapping it does nothing.
        if (billId.isNullOrEmpty() || amount.compareTo(BigDecimal.ZERO) <= 0) {
        } else {
            // toPlainString avoids exponent notation, so BigDecimal("1E+3") becomes "1000" and not
            // "1E+3".
            val amt = amount.toPlainString()
            submitButton.setOnClickListener { callApiForPayment(amt, billId) }
        }

        bottomText.setOnClickListener(ClickListener(this, 9))
        TraceMachine.exitMethod()
    }

    override fun onDestroy() {
        // Only disposes when something was added.
        if (disposables.size() > 0) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    /**
     * Requests payment of [amount] for [billId] and reports the outcome:
     * result code 1906 on success, 1907 on failure.
     */
    fun callApiForPayment(amount: String, billId: String?) {
        // Progress shows and the button dims and disables until the activity finishes, which
        // blocks repeated submissions.
        progressBar.setVisibility(View.VISIBLE)
        submitButton.setAlpha(0.5f)
        submitButton.setEnabled(false)

        val disposable = CommonHelpers.subscribeSingleWithDefaultRetry(
            paymentService.requestPayment(amount, billId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
            { response: billing.BillPaymentResponse ->
                if (response.code != null && response.code == 0) {
                    // Only a non-null code equal to 0 counts as success (1906); a null code goes
                    // to the failure branch.
                    runOnUiThread(
                        CurrentBillPayResultRunnable(
                            null,
                            this@CurrentBillPayDialog,
                            1906
                        )
                    )
                } else {
                    // Falls back to the generic strings loaded in onCreate when the response has
                    // no title or message.
                    val result = Pair(
                        response.title ?: genericErrorTitle,
                        response.message ?: genericErrorMessage
                    )
                    runOnUiThread(
                        CurrentBillPayResultRunnable(
                            result,
                            this@CurrentBillPayDialog,
                            1907
                        )
                    )
                }
            },
            ::setErrorResult
        )
        // Added after subscribing so that onDestroy can cancel it.
        disposables.add(disposable)
    }

    private fun setErrorResult(error: Throwable) {
        // Puts the mapped exception under "result_throwable" with result 1907 and then closes the
        // screen.
        setResult(1907, Intent().putExtra("result_throwable", ServiceErrorMapper.toServiceException(error, this)))
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Tells New Relic's ApplicationStateMonitor that this activity became visible; onStop
        // reports the matching stop.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped();

    }

    /**
     * Left empty: this screen keeps no New Relic trace of its own.
     */
    override fun _nr_setTrace(trace: Trace?) {
    }
}
