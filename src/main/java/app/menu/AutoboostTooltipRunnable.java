/*
 * SwitchMenuItem posts this runnable 500 ms after building its view. When it runs, it asks the
 * DialogService push provider's listener to show the autoboost settings tooltip on the anchor
 * view, using the message and title string resources. The callback it attaches writes to the same
 * UserGuide.
 */
package app.menu;

import android.view.View;

import app.event.hub.DialogService;
import app.payment.prefs.UserGuide;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;

import ui.tooltip.TooltipCallback;

public class AutoboostTooltipRunnable implements Runnable {
    public final UserGuide userGuide;
    public final View anchor;

    public AutoboostTooltipRunnable(SwitchMenuItem item, final UserGuide userGuide, View anchor) {
        this.userGuide = userGuide;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        // The callback is given this runnable so that its confirm reaches the userGuide field.
        TooltipCallback callback = new AutoboostTooltipCallback(this);
        DialogService.instance.getPushProvider().getListener().showTooltip(anchor,
            AmApplication.getAppContext().getString(R.string.tooltip_autoboost_settings_message),
            AmApplication.getAppContext().getString(R.string.tooltip_autoboost_settings_title), callback);
    }
}
