package com.alsabex.selfcare.ui.fragment;

import android.view.View;

/**
 * Click handler for the retry button of the card update error view; it does nothing when no retry
 * listener was given.
 */
public class ButtonClickListener implements View.OnClickListener {
    public final UpdateCreditCardFragment.ErrorViewHolder callback;
    public final UpdateCreditCardFragment.RetryListener host;

    public ButtonClickListener(UpdateCreditCardFragment.ErrorViewHolder errorViewHolder, UpdateCreditCardFragment.RetryListener retryListener) {
        this.callback = errorViewHolder;
        this.host = retryListener;
    }

    @Override
    public void onClick(View view) {
        if (this.host != null) {
            // hide the error view, then run the card update again on the owning fragment
            this.callback.hide();
            this.host.onRetry();
        }
    }

}
