package app.bonus;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsabex.selfcare.id.R;

import app.event.hub.DialogService;
import logging.Logger;
import ui.tooltip.TooltipCallback;

/**
 * Displays a tooltip under the referral code that reminds the user about referring friends,
 * and records that the reminder was shown once the tooltip callback fires.
 */
public class ReminderTooltipRunnable implements Runnable {
    /**
     * The card whose code view anchors the reminder tooltip.
     */
    public final ValraRixItem owner;

    public ReminderTooltipRunnable(ValraRixItem owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The shown flag is stored only when the tooltip closes. ValraRixItem clears it again
        // each new quarter, which lets the reminder return once per quarter.
        TooltipCallback callback = new TooltipCallback() {
            @Override
            public void onClose() {
                Context applicationContext = owner.context.getApplicationContext();
                new androidx.lifecycle.MutableLiveData<>();
                SharedPreferences.Editor editor = applicationContext.getSharedPreferences("user_guide", Context.MODE_PRIVATE).edit();
                editor.putBoolean("reminder_referral_code", true);
                editor.apply();
                Logger.tag("LocalSharedPreferences")
                        .log("saveString: mPrefName=" + "user_guide" + ", key=" + "reminder_referral_code"
                                + ", value=" + true);
            }
        };

        String title = owner.context.getString(R.string.tooltip_reminder_referral_code_title);
        String message = owner.context.getString(R.string.tooltip_reminder_referral_code_message);

        // Anchored to the referral code text view, so the card's viewHolder must already exist.
        DialogService.instance.getPushProvider().getListener().showTooltip(owner.viewHolder.codeView, message, title, callback);
    }
}
