package app.bonus;

import com.alsabex.selfcare.id.R;

import app.event.hub.DialogService;
import app.payment.prefs.UserGuide;
import ui.tooltip.TooltipCallback;

/**
 * Displays the referral code tip and marks it as seen once the tooltip callback fires.
 */
public class ReferralCodeTipRunnable implements Runnable {
    /**
     * The card that supplies the context and the content view used as the anchor.
     */
    public final ValraRixItem owner;
    public final UserGuide prefs;

    public ReferralCodeTipRunnable(ValraRixItem owner, UserGuide prefs) {
        this.owner = owner;
        this.prefs = prefs;
    }

    @Override
    public void run() {
        // The tip is marked seen only on close, so it comes up again if the tooltip is never
        // closed.
        TooltipCallback callback = new TooltipCallback() {
            @Override
            public void onClose() {
                // mark it as seen to prevent resurfacing
                prefs.putBoolean("bonus_referral_code_tip", true);
            }
        };
        String title = owner.context.getString(R.string.bonus_referral_code_tip_title);
        String message = owner.context.getString(R.string.bonus_referral_code_tip_message);

        // 697 is passed as the tooltip's id along with the anchor.
        DialogService.instance.getPushProvider().getListener().showSnackbar(697, owner.holder.contentView, message, title, callback);
    }
}
