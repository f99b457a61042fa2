/*
 * Opens a bottom sheet on the outstanding-bill layout for the current bill and asks
 * BillSummaryViewModel to refresh. It hides the month picker, sets the title and clears the
 * description. The sheet then dismisses itself on the first state update, error or refresh event,
 * and it cannot be cancelled while loading. Rx subscriptions are tied to the view through
 * viewDisposables, which onDestroyView clears.
 */
package com.alsabex.selfcare.ui.dialog.payoutstandingbill

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.analytics2.IActionTypeController
import app.click.SafeBottomSheetDialog
import app.prefs.UserPreferences
import ef.bills.BillSummaryViewModel
import io.reactivex.disposables.CompositeDisposable
import com.alsabex.selfcare.id.R
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreditCapDialogFragment : SafeBottomSheetDialog(){

    var listener: IActionTypeController? = null

    val viewModel by viewModel<BillSummaryViewModel>()

    private val viewDisposables = CompositeDisposable()

    val accountPreferences by inject<UserPreferences>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host is not an IActionTypeController.
        listener = context as? IActionTypeController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, so it is applied in onCreate.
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

        // The refresh starts before the observers below are attached; LiveData still delivers its
        // latest value when observed.
        viewModel.refresh()
        //update the UI
        this.view?.findViewById<TextInputLayout?>(R.id.dialog_month_picker)?.visibility=View.GONE
        this.view?.findViewById<TextView?>(R.id.dialog_title)?.text=getString(R.string.paynow_dashboard_current_dialog_title)
        this.view?.findViewById<TextView?>(R.id.dialog_description)?.text=""

        viewModel.apply {
            stateLiveData.observe(viewLifecycleOwner, Observer {
                dismiss()
            })
            isLoading.observe(viewLifecycleOwner, Observer {
                // For example, isLoading true makes back presses and outside taps leave the sheet
                // open until loading ends.
                isCancelable = !it
            })
            // Kept in viewDisposables so the subscription cannot call dismiss after the view is
            // destroyed.
            errorSubject.subscribe {
                dismiss()
            }.let { viewDisposables.add(it) }
            refreshSubject.subscribe {
                dismiss()
            }.let { viewDisposables.add(it) }
        }
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable for subscriptions added when the view
        // is recreated.
        viewDisposables.clear()
        super.onDestroyView()
    }


    companion object {
        /** Read by the Java listeners only to load this class. */
        const val DEFAULT_VALUE = 0
        const val DEFAULT_INT = 0
    }

}
