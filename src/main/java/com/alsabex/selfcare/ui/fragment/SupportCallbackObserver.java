/*
 * Handles the single result of a support callback request made from QuaneTraFragment. On success
 * it shows a toast, stores the current time under callback_timestamp_key and refreshes the
 * adapter's callback item; on error it shows a failure toast. Both paths dismiss the progress
 * dialog.
 */
package com.alsabex.selfcare.ui.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.alsabex.selfcare.id.R;

public class SupportCallbackObserver extends io.reactivex.observers.DisposableSingleObserver<Object> {

    public final QuaneTraFragment fragment;
    public final ProgressDialog progressDialog;

    public SupportCallbackObserver(QuaneTraFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Object requestCallbackData) {
        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.support_callback_toast_text), Toast.LENGTH_LONG).show();
        this.fragment.prefs.putLong2("callback_timestamp_key", System.currentTimeMillis());
        this.fragment.adapter.refreshCallbackItem();
        this.progressDialog.dismiss();
    }

    @Override
    public void onError(Throwable error) {
        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.support_callback_toast_fail_text), Toast.LENGTH_LONG).show();
        this.progressDialog.dismiss();
    }
}
