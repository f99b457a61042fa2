/*
 * On confirm, stores true for tooltip_autoboost_settings in the runnable's UserGuide, which makes
 * SwitchMenuItem stop scheduling the autoboost tooltip.
 */
package app.menu;

import ui.tooltip.TooltipCallback;

public class AutoboostTooltipCallback implements TooltipCallback {
    public final AutoboostTooltipRunnable runnable;

    public AutoboostTooltipCallback(AutoboostTooltipRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onConfirm() {
        runnable.userGuide.putBoolean("tooltip_autoboost_settings", true);
    }
}
