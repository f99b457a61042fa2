/*
 * Forwards lifecycle events to the view model: only a specific ON_CREATE event, not the catch-all
 * ON_ANY pass, calls its onCreate.
 */
package com.alsabex.selfcare.ui.dialog.discount.model;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DiscountAddonViewModel_LifecycleAdapter implements GeneratedAdapter {
    public final DiscountAddonViewModel viewModel;

    public DiscountAddonViewModel_LifecycleAdapter(DiscountAddonViewModel discountAddonViewModel) {
        this.viewModel = discountAddonViewModel;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // With no logger the call always runs; with one, approveCall decides whether this
                // dispatch may make it.
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.viewModel.onCreate();
                }
            }
        }
    }
}
