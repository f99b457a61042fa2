/*
 * Routes a click to one of six handlers chosen by caseId, casting target and payload per case to a
 * receiver and its data. Cases 0 to 4 forward a position, code or Action to a dispatcher,
 * callback, controller or delegate. The default case opens a referral reward dialog through the
 * view model and records the click.
 */
package app.callbacks3;

import android.view.View;

import app.analytics2.IActionTypeController;
import app.quilt.adapters.ElevatedCardTextDelegate;
import app.tile2.TileButtonComponent;

import app.core.Preconditions;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel;
import com.alsabex.selfcare.v2.quilt.widgets.QuiltBottomStickyView;

import kotlin.jvm.functions.Function2;

import java.util.Objects;

import quilt.ui.ElevatedCardAdapter;

import app.ui.carousel.NetflixSeeAllHeaderHolder;

import referral.ReferralDetails;

import referral2.ValraRixCard;

import app.referrals.ui.ReferralsAdapter;

public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    /**
     * Values 0 to 4 have their own cases; every other value runs the referral branch.
     */
    public final int caseId;

    public MultiClickListener(Object obj, Object obj2, int i) {
        this.caseId = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.caseId;
        switch (kind) {
            case 0:
                Function2 actionDispatcher = (Function2) this.target;
                NetflixSeeAllHeaderHolder netflixSeeAllHeaderHolder = (NetflixSeeAllHeaderHolder) this.payload;
                Preconditions.checkNotNullParameter(actionDispatcher, "$onActionItemClicked");
                Preconditions.checkNotNullParameter(netflixSeeAllHeaderHolder, "$this_with");
                // Passes the header's adapter position together with a fixed 0 as the second
                // argument.
                actionDispatcher.invoke(netflixSeeAllHeaderHolder.getAdapterPosition(), 0);
                return;
            case 1:
                ValraRixCard shareCardBinder = (referral2.ValraRixFactory.ShareCardBinder) this.target;
                String code = (String) this.payload;
                Preconditions.checkNotNullParameter(shareCardBinder, "this$0");
                Preconditions.checkNotNullParameter(code, "$code");
                // Passes the referral code to the card callback's trackAction.
                shareCardBinder.cardCallback.trackAction(code);
                return;
            case 2:
                IActionTypeController actionHandler2 = (IActionTypeController) this.target;
                TileButtonComponent tileButtonComponent = (TileButtonComponent) this.payload;
                int stickyDefault = QuiltBottomStickyView.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(tileButtonComponent, "$button");
                // The controller may be null, in which case the click does nothing; otherwise the
                // button's action is sent with a null second argument.
                if (actionHandler2 != null) {
                    actionHandler2.onAction(tileButtonComponent.getAction(), null);
                }
                return;
            case 3:
                ElevatedCardTextDelegate elevatedCardTextDelegate = (ElevatedCardTextDelegate) this.target;
                Action action = (Action) this.payload;
                Preconditions.checkNotNullParameter(elevatedCardTextDelegate, "this$0");
                Preconditions.checkNotNullParameter(action, "$action");
                // Cases 3 and 4 differ only in where the handler comes from: the text delegate's
                // handler here, the adapter's delegate below.
                elevatedCardTextDelegate.getHandler().sendAction(action);
                return;
            case 4:
                ElevatedCardAdapter elevatedCardAdapter = (ElevatedCardAdapter) this.target;
                Action clickedAction = (Action) this.payload;
                Preconditions.checkNotNullParameter(elevatedCardAdapter, "this$0");
                Preconditions.checkNotNullParameter(clickedAction, "$action");
                elevatedCardAdapter.getDelegate().sendAction(clickedAction);
                return;
            default:
                ReferralsAdapter referralsAdapter = (ReferralsAdapter) this.target;
                ReferralDetails.ReferralReward referralReward = (ReferralDetails.ReferralReward) this.payload;
                Preconditions.checkNotNullParameter(referralsAdapter, "this$0");
                Preconditions.checkNotNullParameter(referralReward, "$referralReward");
                ReferralsViewModel referralsViewModel = referralsAdapter.viewModel;
                Objects.requireNonNull(referralsViewModel);
                // The reward is published as dialog state first, then the rewards click is
                // recorded through instrumentation.
                referralsViewModel.getDialogState().setValue(referralReward);
                referralsViewModel.instrumentation.onRewardsClick();
                return;
        }
    }
}
