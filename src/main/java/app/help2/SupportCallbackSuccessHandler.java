/*
 * RxJava success callback for a support callback request from the help screen. It confirms with a
 * long toast, records the current time under callback_timestamp_key in the fragment's preference
 * store and closes the progress dialog. The response is cast to ZendeskSupportResponse but its
 * contents are not read.
 */
package app.help2;

import android.app.ProgressDialog;
import android.widget.Toast;

import app.prefs2.PreferenceStore;
import app.support.ZendeskSupportResponse;

import com.alsabex.selfcare.help.IntlHelpFragment;
import com.alsabex.selfcare.id.R;

public final class SupportCallbackSuccessHandler implements io.reactivex.functions.Consumer {

    public final IntlHelpFragment fragment;

    public final ProgressDialog progressDialog;

    public SupportCallbackSuccessHandler(IntlHelpFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void accept(Object obj) {
        IntlHelpFragment intlHelpFragment = this.fragment;
        ProgressDialog progressDialog = this.progressDialog;
        ZendeskSupportResponse zendeskSupportResponse = (ZendeskSupportResponse) obj;
        int helpInitMarker = IntlHelpFragment.NONE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intlHelpFragment, "this$0");
        Toast.makeText(intlHelpFragment.getActivity(), intlHelpFragment.getString(R.string.support_callback_toast_text), Toast.LENGTH_LONG).show();
        PreferenceStore preferenceStore = intlHelpFragment.chatHelper;
        if (preferenceStore != null) {
            // Stored as epoch milliseconds. This step is skipped when chatHelper is null, but the
            // dialog is still dismissed.
            preferenceStore.putLong("callback_timestamp_key", System.currentTimeMillis());
        }
        progressDialog.dismiss();
    }
}
