/*
 * RxJava error callback for creating a support ticket from the help screen. It logs the throwable
 * through Timber, shows the failure toast and closes the progress dialog.
 */
package app.help2;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import timber.log.Timber;

import com.alsabex.selfcare.help.IntlHelpFragment;
import com.alsabex.selfcare.id.R;

public final class SupportTicketErrorHandler implements io.reactivex.functions.Consumer {

    public final IntlHelpFragment fragment;

    public final ProgressDialog progressDialog;

    public SupportTicketErrorHandler(IntlHelpFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void accept(Object obj) {
        Fragment intlHelpFragment = this.fragment;
        ProgressDialog progressDialog = this.progressDialog;
        Throwable th2 = (Throwable) obj;
        int helpInitMarker = IntlHelpFragment.NONE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intlHelpFragment, "this$0");
        Timber.e(th2, "Failed to create zendesk support ticket");
        Toast.makeText(intlHelpFragment.getActivity(), intlHelpFragment.getString(R.string.support_callback_toast_fail_text), Toast.LENGTH_LONG).show();
        // Dismissal comes last, after the error is logged and the toast is shown.
        progressDialog.dismiss();
    }
}
