/*
 * One click listener class covers five screens. kind picks the branch, and first and second carry
 * the two objects that branch casts and uses. The pairs are a help department with the chat
 * fragment, a billing manage adapter with a title row, a bills adapter with a pay-now item, a
 * referral share card with its data model, and a referrals adapter with its summary. Kinds 0 to 3
 * are matched exactly, and any other kind falls to the referrals branch.
 */
package app.help2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.measurement.AppUtils;

import com.alsabex.api.model.common.Action;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.help.ChatHelpFragment;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.ui.dashboard.referral.data.ReferralShareCardDataModel;

import app.analytics2.IActionTypeController;
import app.bills2.BillsPayNowItem;
import app.callbacks4.BillsAdapter;
import app.core.Preconditions;
import app.instrumentation.ClickStreamTracker;
import app.referrals.ui.ReferralsAdapter;
import app.ui.billing.InfiniteManageAdapter;
import app.ui.billing.CirclesInfiniteManageModel;
import help.faq.Department;
import referral.ReferralDetails;
import referral2.ValraRixCard;
import referral2.ValraRixCallback;
import referral2.ValraRixFactory;

import map.FragmentNavigator;

public final class MultiClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Arguments come in the order first, second, kind. The casts happen only on click, so a wrong
     * pairing fails when the view is tapped.
     */
    public MultiClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {

            case 0: {
                Department item = (Department) first;
                ChatHelpFragment fragment = (ChatHelpFragment) second;
                Preconditions.checkNotNullParameter(item, "$item");
                Preconditions.checkNotNullParameter(fragment, "this$0");
                // The click is recorded with fixed identifiers before navigating, so it is logged
                // even if the container check below throws.
                ClickStreamTracker.track("03b4580c-8179-4bb8-a3d9-668086a7f1a7", ViewIdentifierType.uuid, null,
                        UserAction.click, AppUtils.wrap("5763069c-09ed-418b-8b2d-e0b38cb772d0"));
                Bundle bundle = new Bundle();
                // The department name is the only bundle entry. Destination 2001 is the same one
                // the resume-chat Continue button opens.
                bundle.putString("department", item.getName());
                FragmentNavigator container = fragment.getCallbacks();
                if (container == null) {
                    Preconditions.throwUninitialized("mContainer");
                    throw null;
                }
                container.openFragment(2001, false, bundle);
            }
            break;
            case 1: {
                InfiniteManageAdapter adapter = (InfiniteManageAdapter) first;
                CirclesInfiniteManageModel.TYPE_TITLE data = (CirclesInfiniteManageModel.TYPE_TITLE) second;
                Preconditions.checkNotNullParameter(adapter, "this$0");
                Preconditions.checkNotNullParameter(data, "$data");
                Context context = adapter.getContext();
                // The adapter context must implement IActionTypeController or this cast throws; a null
                // context does nothing.
                if (context != null) {
                    ((IActionTypeController) context).onAction(data.getZendesk(), null);
                }
            }
            break;
            case 2: {
                BillsAdapter adapter = (BillsAdapter) first;
                BillsPayNowItem data = (BillsPayNowItem) second;
                Preconditions.checkNotNullParameter(adapter, "this$0");
                Preconditions.checkNotNullParameter(data, "$data");
                BillsViewModel viewModel = adapter.viewModel;
                Action action = data.getAction();
                // The pay-now item's action is handed to the view model through popupAction rather
                // than handled in the listener.
                viewModel.popupAction.setValue(action);
            }
            break;
            case 3: {
                // first is cast to the share-card binder but held as a ValraRixCard. second must
                // be a ReferralShareCardDataModel, or the cast further down throws.
                ValraRixCard card = (ValraRixFactory.ShareCardBinder) first;
                BaseDataModel data = (BaseDataModel) second;
                Preconditions.checkNotNullParameter(card, "this$0");
                Preconditions.checkNotNullParameter(data, "$data");
                // trackClick runs before the callback's trackEvent, so both fire on every click.
                // The fourth trackEvent argument is always 0.0.
                card.trackClick();
                ValraRixCallback callback = card.cardCallback;
                ReferralShareCardDataModel model = (ReferralShareCardDataModel) data;
                callback.trackEvent(model.getReferralText(), model.getReferralCode(), model.getTitle(),
                        0.0, model.getReferralPrefix());
            }
            break;
            default: {
                ReferralsAdapter adapter = (ReferralsAdapter) first;
                ReferralDetails.ReferredFriendsSummary data = (ReferralDetails.ReferredFriendsSummary) second;
                Preconditions.checkNotNullParameter(adapter, "this$0");
                Preconditions.checkNotNullParameter(data, "$data");
                // The summary's action is forwarded together with the fixed code 15004.
                adapter.viewModel.trackAction(data.getAction(), 15004);
            }
            break;
        }
    }
}
