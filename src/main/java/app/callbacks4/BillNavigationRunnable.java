/*
 * Runs one of two navigation steps picked by type. Type 0 reloads the bill history through its
 * view model, and any other type closes the bill pay activity with a result.
 */
package app.callbacks4;

import android.app.Activity;
import android.content.Intent;

import com.alsabex.selfcare.ui.bills.IntlBillHistory;
import com.alsabex.selfcare.ui.dialog.CurrentBillPayDialog;

public final class BillNavigationRunnable implements Runnable {

    public final int type;
    public final Object target;

    public BillNavigationRunnable(Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((IntlBillHistory) target).getViewModel().loadBills();
                break;
            default:
                {
                    Activity activity = (CurrentBillPayDialog) target;
                    // The result is set before finish so that it is delivered to the activity that
                    // started this one.
                    activity.setResult(1908, new Intent());
                    activity.finish();
                    break;
                }
        }

    }
}
