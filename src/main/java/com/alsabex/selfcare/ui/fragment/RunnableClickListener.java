/*
 * Click listener that posts a given Runnable onto the clicked view's message queue; with a null
 * Runnable, clicks do nothing.
 */
package com.alsabex.selfcare.ui.fragment;

import android.view.View;

public class RunnableClickListener implements View.OnClickListener {
    public final Runnable action;

    public RunnableClickListener(ProfileEditFragment.ProfileViews profileViews, Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public void onClick(View view) {
        Runnable runnable = this.action;
        if (runnable != null) {
            view.post(runnable);
        }
    }
}
