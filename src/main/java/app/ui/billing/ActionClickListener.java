/*
 * Shares one click listener among three screens: kind picks the branch, and target and extra must
 * have the types that branch casts them to. Kind 0 submits unsubscribe feedback, kind 1 forwards a
 * notification card's action, and any other kind posts a settings row's action to the settings
 * view model's actions stream.
 */
package app.ui.billing;

import android.view.View;
import android.widget.TextView;

import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.CirclesInfiniteDeactivateFragment;
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;
import app.analytics2.IActionTypeController;
import app.core.Preconditions;
import app.instrumentation.ClickStreamTracker;
import app.roaming.ParentalControlItem;
import app.tile.NotificationCard;
import settings2.SettingsRowAdapter;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Second value the branch needs alongside target: a View for kind 0, a NotificationCard for
     * kind 1 and a ParentalControlItem otherwise.
     */
    public final Object extra;

    public ActionClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CirclesInfiniteDeactivateFragment circlesInfiniteDeactivateFragment = (CirclesInfiniteDeactivateFragment) this.target;
                View view2 = (View) this.extra;
                int defaultCode = CirclesInfiniteDeactivateFragment.DEFAULT_CODE;
                Preconditions.checkNotNullParameter(circlesInfiniteDeactivateFragment, "this$0");
                Preconditions.checkNotNullParameter(view2, "$view");
                // The click is tracked before the product id check, so it is recorded even when
                // the branch then stops on a missing id.
                ClickStreamTracker.INSTANCE.trackResource(R.string.xp_downgrade_unlimited_data_click, ViewIdentifierType.unlimitedXP, UserAction.click, null, null, null, null);
                CirclesInfiniteViewModel viewModel = circlesInfiniteDeactivateFragment.getViewModel();
                // The feedback text is read from the deactivate text view inside the extra view,
                // not from the clicked view.
                String charSequence = ((TextView) view2.findViewById(R.id.tv_circles_infinite_deactivate)).getText().toString();
                String str = circlesInfiniteDeactivateFragment.getPremiumProductId();
                // A null premium product id ends the branch through throwUninitialized, so no
                // feedback is sent.
                if (str != null) {
                    viewModel.submitFeedback(charSequence, str, PurchaseAddonApiRequest.AddonAction.UNSUBSCRIBE.getValue());
                } else {
                    Preconditions.throwUninitialized("premiumProductId");
                    throw null;
                }
                return;
            case 1:
                IActionTypeController actionHandler2 = (IActionTypeController) this.target;
                NotificationCard notificationCard = (NotificationCard) this.extra;
                // The controller may be null, in which case the click does nothing; otherwise the
                // card's action is forwarded with no second argument.
                if (actionHandler2 != null) {
                    actionHandler2.onAction(notificationCard.getAction(), null);
                    return;
                }
                return;
            default:
                SettingsRowAdapter settingsRowAdapter = (SettingsRowAdapter) this.target;
                ParentalControlItem parentalControlItem = (ParentalControlItem) this.extra;
                Preconditions.checkNotNullParameter(settingsRowAdapter, "this$0");
                Preconditions.checkNotNullParameter(parentalControlItem, "$parentalControlSettings");
                // Emits an ActionReceived event carrying the item's action on the view model's
                // actions subject, for its subscribers to handle.
                settingsRowAdapter.getViewModel().actions.onNext(new SettingsViewModel.Event2.ActionReceived(parentalControlItem.action));
                return;
        }
    }
}
