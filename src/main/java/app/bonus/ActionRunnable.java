/*
 * Runs one of two deferred UI actions, chosen by the type code given at construction; target and
 * argument are cast to different types in each branch. Type 0 marks the user as a golden-circle
 * member in UserPreferences. It then shows a success dialog whose label and disclaimer are filled
 * from stored preferences, and tells the fragment the dialog was handled. Every other type treats
 * target as a port-in status and argument as an early-upgrade fragment. It submits an early
 * upgrade only when an activation date is available.
 */
package app.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alsabex.api.model.account.GeneralAddonModel;
import com.alsabex.selfcare.data.model.PortInStatusModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.bonus.CirclesFirstFragment;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;
import com.alsabex.selfcare.ui.fragment.EarlyUpgradeFragment;

import app.http.request.ApiParsers;
import app.prefs.UserPreferences;
import analytics.AnalyticsTracker;

public final class ActionRunnable implements java.lang.Runnable {
    /**
     * Selects the branch in run: 0 shows the golden-circle dialog, and any other value sends the
     * early-upgrade request.
     */
    public final int type;
    /**
     * The roles of target and argument swap between branches: for type 0 target is the fragment,
     * otherwise argument is.
     */
    public final java.lang.Object target;
    public final java.lang.Object argument;

    public ActionRunnable(java.lang.Object target, java.lang.Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                CirclesFirstFragment fragment = (CirclesFirstFragment) target;
                GeneralAddonModel model = (GeneralAddonModel) argument;
                // Written before any dialog setup, so the membership flag is saved regardless of
                // what the context lookups below return.
                UserPreferences.getInstance().putBoolean("is_golden_circle_user", true);
                CommonActionDialog.DialogConfig config = new CommonActionDialog.DialogConfig();
                LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
                View view = inflater.inflate(R.layout.golden_circle_subscription_success_dialog, null, false);
                ((TextView) view.findViewById(R.id.golden_circle_subscription_success_dialog_label2))
                        .setText(fragment.getString(R.string.golden_circle_subscription_success_label2,
                        UserPreferences.getInstance().getPreferences().getString("golden_circle_duration_string", "")));
                // Each text below is looked up only when getContext() returns non-null, so a
                // fragment without a context leaves the title, button text and disclaimer null.
                Context context = fragment.getContext();
                config.title = context != null
                        ? context.getString(R.string.golden_circle_subscription_success_dialog_title) : null;
                config.titleColor = R.color.white;
                config.priceText = "";
                config.customView = view;
                config.finishOnTap = true;
                Context buttonContext = fragment.getContext();
                config.buttonText = buttonContext != null
                        ? buttonContext.getString(R.string.golden_circle_subscription_success_positive_button) : null;
                config.primaryAction = new FragmentDialogListener(fragment);
                config.buttonBackgroundRes = R.drawable.selector_button_gold_rounded_thin;
                config.buttonTextColorRes = R.color.golden_circle_subscription_success_button_textcolor;
                Context disclaimerContext = fragment.getContext();
                // The disclaimer embeds the stored expiry date, formatted with the pattern dd MMM
                // yyyy: two-digit day, short month name and four-digit year.
                config.disclaimerText = disclaimerContext != null
                        ? disclaimerContext.getString(R.string.golden_circle_subscription_success_disclaimer,
                        ApiParsers.formatDateWithZone(UserPreferences.getInstance().getGoldenCircleExpiryDate(), false, "dd MMM yyyy"))
                        : null;
                config.cancelable = false;
                config.toolbarColorRes = R.color.golden_circle_subscription_success_dialog_title_color;
                config.launch(fragment.getContext());
                // Called right after launch, not from the dialog's button, so the fragment is
                // notified as soon as the dialog is started.
                fragment.onDialogAction();
                break;
            }
            default: {
                PortInStatusModel status = (PortInStatusModel) target;
                EarlyUpgradeFragment fragment = (EarlyUpgradeFragment) argument;
                // Without an activation date nothing is sent, no event is logged and the submit
                // button keeps its current state.
                if (status.getPortInState().availableActivationDate != null) {
                    // The result of fetchUsageForDate goes into the fragment's disposables, which
                    // ties the request's lifetime to the fragment.
                    fragment.getDisposables().add(fragment.getComponent().getAccountApi().getAuthProvider()
                            .fetchUsageForDate(status.getPortInState().availableActivationDate));
                    AnalyticsTracker.trackEvent("circlesSwitchEarlyUpgradeRequested", "Circles Switch", "Early Upgrade Submit", "", 0);
                    // Disabled after submitting so a second tap cannot send a duplicate request.
                    fragment.setSubmitButtonEnabled(false);
                }
                break;
            }
        }
    }
}
