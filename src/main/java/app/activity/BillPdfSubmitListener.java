/*
 * Dialog button handler for the bill PDF screen: it takes whatever was typed into the screen's
 * password field and asks the activity to load the PDF at its billUri again with that text.
 */
package app.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import app.core.Preconditions;

import com.alsabex.selfcare.ui.activity.BillPDFViewActivity;

public final class BillPdfSubmitListener implements DialogInterface.OnClickListener {
    public final BillPDFViewActivity activity;

    public BillPdfSubmitListener(BillPDFViewActivity billPDFViewActivity) {
        this.activity = billPDFViewActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        BillPDFViewActivity billPDFViewActivity = this.activity;
        int defaultValue = BillPDFViewActivity.DEFAULT_VALUE;
        Preconditions.checkNotNullParameter(billPDFViewActivity, "this$0");
        EditText editText = billPDFViewActivity.getPasswordInput();
        // If getPasswordInput returns null, String.valueOf receives a null object and passes the
        // four-letter text "null" to loadPdf.
        billPDFViewActivity.loadPdf(billPDFViewActivity.billUri, String.valueOf(editText != null ? editText.getText() : null));
    }
}
