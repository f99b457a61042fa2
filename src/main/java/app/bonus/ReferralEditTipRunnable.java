/*
 * Shows the referral-code edit tip as a tooltip on the card's action icon, after storing in the
 * user_guide preferences that it was shown.
 */
package app.bonus;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsabex.selfcare.id.R;

import app.event.hub.DialogService;
import logging.Logger;

/**
 * Records that the referral code edit tip was shown and displays it next to the card's action icon.
 */
public class ReferralEditTipRunnable implements Runnable {
    public final ValraRixItem owner;

    public ReferralEditTipRunnable(ValraRixItem owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        Context applicationContext = owner.context.getApplicationContext();
        new androidx.lifecycle.MutableLiveData<>();
        // The flag is written before the tooltip appears, so updateCard will not schedule this tip
        // again even if it is never closed.
        SharedPreferences.Editor editor = applicationContext.getSharedPreferences("user_guide", Context.MODE_PRIVATE).edit();
        editor.putBoolean("referral_code_edit_available_tip", true);
        editor.apply();
        Logger.tag("LocalSharedPreferences")
                .log("saveString: mPrefName=user_guide, key=referral_code_edit_available_tip, value=true");
        String text = owner.context.getString(R.string.referral_edit_tip_title);
        String desc = owner.context.getString(R.string.referral_edit_message);

        // No callback is passed, so nothing happens when the tooltip closes.
        DialogService.instance.getPushProvider().getListener().showTooltip(owner.holder.actionIcon, desc, text, null);
    }
}
