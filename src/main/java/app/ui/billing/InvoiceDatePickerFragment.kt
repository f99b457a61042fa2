package app.ui.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import app.animation.AppUtils
import app.click.SafeDialogFragment
import app.ui.listeners.DispatchingClickListener
import com.alsabex.selfcare.id.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class InvoiceDatePickerFragment : SafeDialogFragment() {

    /**
     * Reference dates must arrive in this form, for example "05 Jan 2024". Parsing is
     * English-only.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
    @JvmField
    var datePicker: DatePicker? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_invoice_date_picker, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog is widened to full screen width here because the size from the layout is not
        // used for the window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        datePicker = view.findViewById(R.id.invoice_date_picker)


        // This throws if the fragment was created without arguments.
        if (arguments?.containsKey(PICKER_PROPERTY_REFERENCE_DATE)!!) {
            val referenceDateStr: String = arguments?.getString(PICKER_PROPERTY_REFERENCE_DATE)?: ""
            val calendar = Calendar.getInstance()

            val referenceDate = when {
                // An empty reference falls back to today instead of failing to parse.
                referenceDateStr?.isEmpty() ?: false -> (Date(System.currentTimeMillis())) // in case empty string provided as ref
                else -> dateFormat.parse(referenceDateStr) ?: (Date(System.currentTimeMillis()))
            }

            // The picker opens on the reference date. If it lies outside the min and max set
            // below, the picker moves it into range.
            calendar.time = referenceDate

            with(calendar) {
                val year = this.get(Calendar.YEAR)
                val month = this.get(Calendar.MONTH)
                val day = this.get(Calendar.DAY_OF_MONTH)

                datePicker?.updateDate(year, month, day)
            }

        }

        val calendar: Calendar = Calendar.getInstance()

        //Set max date as today
        datePicker?.maxDate = calendar.timeInMillis

        // The calendar moves back one month, for example 15 Mar 2024 becomes 15 Feb 2024. In
        // January it moves back to December of the previous year, and a day past the end of a
        // shorter month becomes that month's last day.
        calendar.add(Calendar.MONTH, -1)
        datePicker?.minDate = calendar.timeInMillis

        // The picked date goes to the target fragment as "date_info", then the dialog closes.
        view.findViewById<TextView>(R.id.invoice_date_submit)?.setOnClickListener(DispatchingClickListener(this, 5))
    }

    companion object {
        private const val DEFAULT_INDEX: Int = 0
        const val REQUEST_KEY = "InvoiceDatePickerFragment:REQUEST_KEY"
        const val PICKER_PROPERTY_REFERENCE_DATE: String = "invoiceDate"
    }
}
