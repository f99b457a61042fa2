/*
 * Completes a surprise-bonus activation: when the item has a listener, it notifies that listener
 * and logs an analytics event labelled with the bonus's formatted data amount.
 */
package app.bonus;

import com.alsabex.api.model.account.BasicDataModel;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;

import app.animation.UsageFormatter;

import analytics.AnalyticsTracker;

public class ActivateBonusRunnable implements Runnable {

    public final SurpriseBonusItem item;

    public ActivateBonusRunnable(SurpriseBonusItem bonusItem) {
        this.item = bonusItem;
    }

    @Override
    public void run() {
        CommonActionDialog.ActionDialogListener listener = item.listener;
        // With no listener, neither the action nor the analytics event happens.
        if (listener != null) {
            listener.onAction();
            BasicDataModel basicData = item.bonus.getData();
            // The event label falls back to an empty string when the bonus has no data model.
            String dataUsageStr = basicData != null ?
                    UsageFormatter.formatUnit(basicData.getValue(), basicData.getUnit()) : "";
            AnalyticsTracker.trackEvent("surpriseBonusActivated", "Surprise Bonus Activated", "Suprise Bonus", dataUsageStr, 0);
        }
    }
}
