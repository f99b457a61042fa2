/*
 * Turns the day chosen in a date picker dialog into a calendar from the owning bottom sheet and
 * hands it back to the sheet to show.
 */
package app.shop.bottomsheet;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.core.Preconditions;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ProductVariantsBottomSheet owner;

    public DateSetListener(ProductVariantsBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        ProductVariantsBottomSheet sheet = this.owner;
        Preconditions.checkNotNullParameter(sheet, "this$0");
        Calendar calendar = sheet.createSingaporeCalendar();
        // Only the date fields are set, so time and zone stay as in the sheet's calendar; month is
        // zero-based, as the picker reports it.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        sheet.showDate(calendar);
    }
}
