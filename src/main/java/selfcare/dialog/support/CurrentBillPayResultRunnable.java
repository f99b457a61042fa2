/*
 * Runnable that ends the current bill pay screen with a result. It builds an Intent, copies an
 * optional failure title and message into it, sets it with the stored result code, then finishes
 * the dialog activity.
 */
package selfcare.dialog.support;

import android.app.Activity;
import android.content.Intent;

import com.alsabex.selfcare.ui.dialog.CurrentBillPayDialog;

import kotlin.Pair;

public final class CurrentBillPayResultRunnable implements Runnable {

    public final Pair pair;

    public final CurrentBillPayDialog dialog;

    public final int resultCode;

    public CurrentBillPayResultRunnable(Pair pair, CurrentBillPayDialog currentBillPayDialog, int resultCode) {
        this.pair = pair;
        this.dialog = currentBillPayDialog;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        Pair<String, String> pair = this.pair;
        Activity activity = this.dialog;
        int resultCode = this.resultCode;
        Intent intent = new Intent();
        intent.putExtra("T", new Throwable());
        // A null pair sends the result with no title or message extras; otherwise first becomes
        // the title and second the message.
        if (pair != null) {
            intent.putExtra("result_failure_title", pair.getFirst());
            intent.putExtra("result_failure_message", pair.getSecond());
        }
        // The result is set before finish() so it goes back with the finishing activity.
        activity.setResult(resultCode, intent);
        activity.finish();
    }
}
