/*
 * Dialog button handler that closes the bill PDF screen no matter which button was pressed.
 */
package app.activity;

import android.app.Activity;
import android.content.DialogInterface;

import app.core.Preconditions;

import com.alsabex.selfcare.ui.activity.BillPDFViewActivity;

public final class FinishBillPdfListener implements DialogInterface.OnClickListener {
    public final BillPDFViewActivity activity;

    public FinishBillPdfListener(BillPDFViewActivity billPDFViewActivity) {
        this.activity = billPDFViewActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        int defaultValue = BillPDFViewActivity.DEFAULT_VALUE;
        Preconditions.checkNotNullParameter(activity, "this$0");
        // Only finishes the screen: unlike BillPdfSubmitListener, no further PDF load is attempted
        // with a password.
        activity.finish();
    }
}
