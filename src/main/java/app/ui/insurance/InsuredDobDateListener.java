/*
 * Writes the date chosen in a date picker into the insured details fragment's date-of-birth field,
 * formatted with the fragment's date format.
 */
package app.ui.insurance;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.alsabex.selfcare.noncircles.ui.insurance.InsuredDetailsFragment;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class InsuredDobDateListener implements DatePickerDialog.OnDateSetListener {

    public final InsuredDetailsFragment fragment;

    public InsuredDobDateListener(InsuredDetailsFragment insuredDetailsFragment) {
        this.fragment = insuredDetailsFragment;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        InsuredDetailsFragment insuredDetailsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(insuredDetailsFragment, "this$0");
        Calendar instance = Calendar.getInstance();
        // The picker's month is zero-based like Calendar's, so it passes through unchanged
        // (January is 0). Hour, minute and second keep the current time from getInstance.
        instance.set(year, month, dayOfMonth);
        EditText editText = insuredDetailsFragment.dob;
        // A null field throws UninitializedPropertyAccessException naming dob.
        if (editText != null) {
            editText.setText(insuredDetailsFragment.getDateFormat().format(instance.getTime()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dob");
            throw null;
        }
    }
}
