/*
 * Click handler that closes the credit card update screen by calling finish() on the
 * CreditCardUpdateDialog given at construction.
 */
package selfcare.dialog.support;

import android.view.View;

import com.alsabex.selfcare.ui.dialog.CreditCardUpdateDialog;

public class CreditCardUpdateCloseListener implements View.OnClickListener {

    public final CreditCardUpdateDialog dialog;

    public CreditCardUpdateCloseListener(CreditCardUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }

}
