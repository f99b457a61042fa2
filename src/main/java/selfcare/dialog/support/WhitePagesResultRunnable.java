/*
 * Runnable that ends the white pages dialog activity, returning the stored result code with the
 * subscribe flag under "subscribe_action".
 */
package selfcare.dialog.support;

import android.app.Activity;
import android.content.Intent;

import com.alsabex.selfcare.ui.dialog.WhitePagesListingDialog;

public final class WhitePagesResultRunnable implements Runnable {

    public final boolean subscribe;

    public final WhitePagesListingDialog dialog;

    public final int resultCode;

    public WhitePagesResultRunnable(boolean subscribe, WhitePagesListingDialog whitePagesListingDialog, int resultCode) {
        this.subscribe = subscribe;
        this.dialog = whitePagesListingDialog;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        boolean subscribe = this.subscribe;
        Activity activity = this.dialog;
        int resultCode = this.resultCode;
        Intent intent = new Intent();
        intent.putExtra("subscribe_action", subscribe);
        // The result is set before finish() so it is delivered with the finishing activity to the
        // caller's onActivityResult.
        activity.setResult(resultCode, intent);
        activity.finish();
    }
}
