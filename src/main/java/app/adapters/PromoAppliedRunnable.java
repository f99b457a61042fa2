package app.adapters;

import android.app.Activity;

import account.PromoCodeResult;
import app.ui.observers.DeferredRunnable;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.fragment.ApplyPromoCodeFragment;

/**
 * Shows the promo-success dialog, but only while the fragment's activity is alive and not
 * finishing.
 */
public final class PromoAppliedRunnable implements Runnable {
    public final ApplyPromoCodeFragment fragment;
    public final PromoCodeResult promoCodeModel;

    public PromoAppliedRunnable(ApplyPromoCodeFragment applyPromoCodeFragment, PromoCodeResult screenState2) {
        this.fragment = applyPromoCodeFragment;
        this.promoCodeModel = screenState2;
    }

    @Override
    public final void run() {
        ApplyPromoCodeFragment applyPromoCodeFragment = this.fragment;
        PromoCodeResult screenState2 = this.promoCodeModel;
        Activity activity = applyPromoCodeFragment.getActivity();
        boolean canShow = false;
        // A dialog must not be attached to a missing or finishing activity.
        if (activity != null && !activity.isFinishing()) {
            canShow = true;
        }
        if (canShow) {
            DialogLauncher.showCustomDialog(applyPromoCodeFragment.getActivity(), screenState2.getTitle(), screenState2.getMessage(), applyPromoCodeFragment.getString(R.string.promo_applied_success), new DeferredRunnable(applyPromoCodeFragment, 3), true);
        }
    }
}
