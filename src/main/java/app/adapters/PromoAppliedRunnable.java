/*
 * Runnable that, after a promo code is applied, shows a dialog with the result's title and message
 * and a success label, provided the fragment's activity is still usable.
 */
package app.adapters;

import android.app.Activity;

import account.PromoCodeResult;
import app.ui.observers.DeferredRunnable;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.fragment.ApplyPromoCodeFragment;

public final class PromoAppliedRunnable implements Runnable {
    public final ApplyPromoCodeFragment fragment;
    public final PromoCodeResult promoCodeModel;

    public PromoAppliedRunnable(ApplyPromoCodeFragment applyPromoCodeFragment, PromoCodeResult promoCodeResult) {
        this.fragment = applyPromoCodeFragment;
        this.promoCodeModel = promoCodeResult;
    }

    @Override
    public final void run() {
        ApplyPromoCodeFragment applyPromoCodeFragment = this.fragment;
        PromoCodeResult promoCodeResult = this.promoCodeModel;
        Activity activity = applyPromoCodeFragment.getActivity();
        boolean canShow = false;
        // canShow is true only when the activity exists and is not finishing; otherwise nothing is
        // shown.
        if (activity != null && !activity.isFinishing()) {
            canShow = true;
        }
        if (canShow) {
            // A DeferredRunnable built from the fragment with code 3 is given to the dialog as its
            // action.
            DialogLauncher.showCustomDialog(applyPromoCodeFragment.getActivity(), promoCodeResult.getTitle(), promoCodeResult.getMessage(), applyPromoCodeFragment.getString(R.string.promo_applied_success), new DeferredRunnable(applyPromoCodeFragment, 3), true);
        }
    }
}
