/*
 * Shows the active-bonuses tip as a snackbar anchored to the card's minimized view when
 * BonusCardView's delayed post fires.
 */
package app.bonus;

import app.event.hub.DialogService;
import app.payment.prefs.UserGuide;

import com.alsabex.selfcare.id.R;

import ui.tooltip.TooltipCallback;

public class BonusTipRunnable implements Runnable {
    public final BonusCardView cardView;
    public final UserGuide prefs;

    public BonusTipRunnable(BonusCardView cardView, UserGuide prefs) {
        this.cardView = cardView;
        this.prefs = prefs;
    }

    @Override
    public void run() {
        // Dismissing the tip writes the shared key as true through the same UserGuide, which stops
        // BonusCardView from scheduling the tip again.
        TooltipCallback callback = new TooltipCallback() {
            @Override
            public void onDismissed() {
                prefs.putBoolean(BonusCardView.BONUS_ACTIVE_TIP_NAME, true);
            }
        };

        String title = cardView.context.getString(R.string.bonus_active_bonuses_tip_title);
        String message = cardView.context.getString(R.string.bonus_active_bonuses_tip_message);
        DialogService.instance.getPushProvider().getListener().showSnackbar(698, cardView.minimizedHolder.view, message, title, callback);
    }
}
