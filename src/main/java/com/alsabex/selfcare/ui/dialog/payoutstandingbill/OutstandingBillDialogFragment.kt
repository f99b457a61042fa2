/*
 * Opens a bottom sheet for paying outstanding bills and fetches them through BillHistoryViewModel
 * when the view is created. It wires a dismiss icon, plus a call-to-action that disables itself
 * and asks the view model to open the payment configuration. The sheet closes on the first state,
 * error, action or message event, and it cannot be cancelled while loading. Rx subscriptions go
 * into viewDisposables, which are cleared in onDestroyView.
 */
package com.alsabex.selfcare.ui.dialog.payoutstandingbill

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.analytics2.IActionTypeController
import app.click.SafeBottomSheetDialog
import ef.bills.BillHistoryViewModel
import io.reactivex.disposables.CompositeDisposable
import com.alsabex.commonui.views.LoadingTextView
import com.alsabex.selfcare.id.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class OutstandingBillDialogFragment : SafeBottomSheetDialog(){

    var listener: IActionTypeController? = null

    val viewModel by viewModel<BillHistoryViewModel>()

    private val viewDisposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host is not an IActionTypeController.
        listener = context as? IActionTypeController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_pay_outstanding_bill_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.fetchBills()
        //update the UI
        this.view?.findViewById<ImageView?>(R.id.dismiss_btn)?.setOnClickListener {
            dismiss()
        }
        this.view?.findViewById<LoadingTextView?>(R.id.dialog_cta)?.apply {
            setOnClickListener {
                // Nothing here enables the button again, so further taps on this view do nothing
                // and the payment request is made once.
                isEnabled = false
                viewModel.openAptPaymentConfig()
            }
        }

        viewModel.apply {
            stateLiveData.observe(viewLifecycleOwner, Observer {
                dismiss()
            })
            isLoading.observe(viewLifecycleOwner, Observer {
                // While loading, back presses and outside taps cannot close the sheet.
                isCancelable = !it
            })
            errorSubject.subscribe {
                dismiss()
            }.let { viewDisposables.add(it) }
            // The action triggered by the call-to-action ends here by closing the sheet.
            actionSubject.subscribe {
                dismiss()
            }.let { viewDisposables.add(it) }
            messageLiveData.observe(viewLifecycleOwner, Observer {
                dismiss()
            })
        }
    }

    override fun onDestroyView() {
        // clear keeps the container reusable if the view is created again.
        viewDisposables.clear()
        super.onDestroyView()
    }


    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0
        /** Read by the Java listeners only to load this class. */
        const val CLASS_INIT = 0
    }

}
