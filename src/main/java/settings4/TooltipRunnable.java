/*
 * When run, shows the roaming settings tooltip anchored to the given view, with title and message
 * taken from the category's context, through the listener of DialogService's push provider.
 */
package settings4;

import android.view.View;

import com.alsabex.selfcare.id.R;

import app.payment.prefs.UserGuide;

import ui.tooltip.TooltipCallback;

import app.event.hub.DialogService;

public class TooltipRunnable implements Runnable {
    public final SettingCategoryItem category;
    public final UserGuide prefs;
    public final View view;

    public TooltipRunnable(SettingCategoryItem category, UserGuide prefs, View view) {
        this.category = category;
        this.prefs = prefs;
        this.view = view;
    }

    @Override public void run() {
        TooltipCallback callback = new TooltipCallback() {
            @Override public void onDismissed() {
                // Setting this flag makes SettingCategoryItem skip scheduling from then on. It is
                // written only on dismissal, so a tooltip that is never dismissed leaves it unset.
                prefs.putBoolean("tooltip_roaming_settings", true);
            }
        };

        String title = category.context.getString(R.string.tooltip_roaming_settings_title);
        String description = category.context.getString(R.string.tooltip_roaming_settings_message);
        DialogService.instance.getPushProvider().getListener()
            .showTooltip(view, description, title, callback);
    }
}
