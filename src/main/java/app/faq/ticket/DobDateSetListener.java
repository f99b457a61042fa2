/*
 * Receives the date chosen in the date picker and writes it, formatted by the fragment's date
 * format, into the date-of-birth field.
 */
package app.faq.ticket;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import app.core.Preconditions;
import com.alsabex.selfcare.v2.faq.view.SendEmailTicketFragment;

import java.util.Calendar;

public final class DobDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final SendEmailTicketFragment fragment;

    public DobDateSetListener(SendEmailTicketFragment sendEmailTicketFragment) {
        this.fragment = sendEmailTicketFragment;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int requestCodeBase;
        SendEmailTicketFragment sendEmailTicketFragment = this.fragment;
        requestCodeBase = SendEmailTicketFragment.requestCodeBase;
        Preconditions.checkNotNullParameter(sendEmailTicketFragment, "this$0");
        // getInstance starts from now and set replaces only year, month and day, so the time of
        // day stays that of the moment of picking; month is zero-based as DatePicker supplies it,
        // so 0 means January.
        Calendar instance = Calendar.getInstance();
        instance.set(year, month, dayOfMonth);
        EditText editText = sendEmailTicketFragment.dobInput;
        // dobInput must already be assigned; if it is null nothing is written and it is reported
        // as uninitialized.
        if (editText != null) {
            editText.setText(sendEmailTicketFragment.getDateFormat().format(instance.getTime()));
        } else {
            Preconditions.throwUninitialized("dob");
            throw null;
        }
    }
}
