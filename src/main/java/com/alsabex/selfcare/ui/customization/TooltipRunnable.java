/*
 * Shows the customize-plan tooltip anchored to the plan card, run from the delayed post in
 * CustomizePlanItem.getView. It reads the item's viewHolder when it runs rather than when posted,
 * and on dismissal writes the tooltip_customize_plan flag that getView checks before scheduling it
 * again.
 */
package com.alsabex.selfcare.ui.customization;

import com.alsabex.selfcare.id.R;

import app.payment.prefs.UserGuide;
import app.event.hub.DialogService;
import ui.tooltip.TooltipCallback;

public class TooltipRunnable implements Runnable {

    public final UserGuide prefs;
    public final CustomizePlanItem planItem;

    public TooltipRunnable(CustomizePlanItem planItem, UserGuide userGuide) {
        this.planItem = planItem;
        this.prefs = userGuide;
    }

    @Override
    public void run() {
        TooltipCallback callback = new TooltipCallback() {
            @Override
            public void onDismiss() {
                prefs.putBoolean("tooltip_customize_plan", true);
            }
        };
        DialogService.instance.getPushProvider()
                .getListener()
                .showTooltip(planItem.viewHolder.cardLayout,
                        planItem.context.getString(R.string.tooltip_customize_plan_message),
                        planItem.context.getString(R.string.tooltip_customize_plan_title),
                        callback);
    }
}
