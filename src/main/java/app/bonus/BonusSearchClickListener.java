/*
 * Handles the promo-code submit tap. It always logs a click-stream event first. When the security
 * lock is on it shows the account dialog instead. Otherwise it passes the trimmed code to the
 * card's listener, after dimming the input and showing progress.
 */
package app.bonus;

import android.text.TextUtils;
import android.view.View;

import app.animation.ViewAnimations;

import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.ui.bonus.PromoCard;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;

import app.instrumentation.ClickStreamTracker;

import java.util.Arrays;

/**
 * Click listener to handle promo code submission.
 */
public class BonusSearchClickListener implements View.OnClickListener {

    public final PromoCard fragment;

    public BonusSearchClickListener(PromoCard fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickStreamTracker.track(fragment.promoCardId,
                ViewIdentifierType.uuid, null,
                UserAction.click, Arrays.asList(new String[]{fragment.promoCodeId}));

        if (DialogLauncher.isSecurityLockEnabled()) {
            DialogLauncher.showAccountDialog(fragment.context);
        } else {
            // Trimmed, so "  ABC1 " is submitted as "ABC1" and input made only of spaces counts as
            // empty and is ignored.
            String code = fragment.holder2.promoCodeInput.getText().toString().trim();
            if (!TextUtils.isEmpty(code)) {
                PromoCard.PromoViewHolder views = fragment.holder2;
                // Dims the input with fadeTo(400L, 0.2F) and shows the progress view before the
                // listener runs; nothing in this method restores them.
                ViewAnimations.fadeTo(views.promoCodeInput, 400L, 0.2F);
                views.progressView.setVisibility(View.VISIBLE);
                PromoCard.PromoCardListener listener = fragment.listener;
                // A null listener still leaves the input dimmed and the progress view visible.
                if (listener != null) {
                    listener.onPromoCodeSubmitted(code);
                }
            }
        }
    }
}
