/*
 * A Runnable that ignores its dialog argument and does nothing when run.
 */
package app.dialog;

import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;

public class EmptyActionDialogRunnable implements Runnable {



    public EmptyActionDialogRunnable(CommonActionDialog infoDialog) {

    }

    @Override
    public void run() {

    }
}
