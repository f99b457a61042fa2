/*
 * Dispatches clicks from several unrelated screens through one listener: `type` picks the branch
 * in onClick, and `first` and `second` hold the two objects that branch casts and works on. Branch
 * 0 makes one seat-set row the selected one, 1 pushes a bill's id and time into the adapter's view
 * model, 2 logs a bonus banner click and opens a bonus screen, 3 to 5 forward or report an action,
 * and any other type handles a roaming settings row. The objects passed to the constructor must
 * match the types the chosen branch casts to, or the click throws ClassCastException.
 */
package app.seats;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bills2.BillTimelineItem;
import app.booking.SeatOfferResponse;
import app.bonus.BonusCard;
import app.callbacks4.BillsAdapter;
import app.core.Preconditions;
import app.adapters.ActiveBonusesFragment;
import app.instrumentation.ClickStreamTracker;
import app.measurement.AppUtils;
import app.quilt2.DetailAdapter;
import app.quilt.adapters.SecondaryDestructiveButtonDelegate;
import app.referrals.ui.ReferralsAdapter;
import app.roaming.SettingRoamingItem;
import app.tile2.TileElevatedCardDetailListComponent;
import androidx.core.content.ContextCompat;
import map.FragmentNavigator;
import referral.ReferralDetails;
import settings.RoamingPopupItem;
import settings2.SettingsRowAdapter;

import com.alsabex.api.model.common.Action;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.data.model.BonusScreenDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventSeatOfferView;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;
import com.google.android.material.radiobutton.MaterialRadioButton;

import java.util.Objects;

import kotlin.Pair;

public final class BonusClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 to 5 each have their own case, and every other value falls to
     * the roaming settings branch.
     */
    public final int type;

    /**
     * Receiver of the handler; which class it must be depends on `type`, for example
     * EventSeatOfferView for 0 and BillsAdapter for 1.
     */
    public final Object first;

    /**
     * Per-click data for the handler, such as the offered seat set, the bill timeline item or the
     * Action sent in branch 4.
     */
    public final Object second;

    public BonusClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RoamingPopupItem roamingPopupItem = null;
        switch (this.type) {
            case 0:
                EventSeatOfferView eventSeatOfferView = (EventSeatOfferView) this.first;
                SeatOfferResponse.ReservedSet reservedSet = (SeatOfferResponse.ReservedSet) this.second;
                Preconditions.checkNotNullParameter(eventSeatOfferView, "this$0");
                Preconditions.checkNotNullParameter(reservedSet, "$setOffered");
                // Every seat row is reset to unchecked, black text on white first, so the checked,
                // purple styling applied below to the clicked view is the only highlight left when
                // that view is one of these rows.
                for (View view2 : eventSeatOfferView.getSeatViews()) {
                    ((MaterialRadioButton) view2.findViewById(R.id.radioButton)).setChecked(false);
                    ((TextView) view2.findViewById(R.id.seatNumberSet)).setTextColor(ContextCompat.getColor(eventSeatOfferView.getContext(), R.color.black));
                    ((LinearLayout) view2.findViewById(R.id.parentContainerView)).setBackgroundColor(ContextCompat.getColor(eventSeatOfferView.getContext(), R.color.white));
                }
                Preconditions.checkNotNullMessage(view, "it");
                ((MaterialRadioButton) view.findViewById(R.id.radioButton)).setChecked(true);
                ((TextView) view.findViewById(R.id.seatNumberSet)).setTextColor(ContextCompat.getColor(eventSeatOfferView.getContext(), R.color.white));
                ((LinearLayout) view.findViewById(R.id.parentContainerView)).setBackgroundColor(ContextCompat.getColor(eventSeatOfferView.getContext(), R.color.purple));
                // The offered set is stored on the view before the listener hears onCleared, so a
                // listener reading the view sees the new selection; with no listener the click
                // only restyles and stores.
                eventSeatOfferView.setSelectedSeatSet(reservedSet);
                EventSeatOfferView.SeatOfferListener listener = eventSeatOfferView.getListener();
                if (listener != null) {
                    listener.onCleared();
                    return;
                }
                return;
            case 1:
                BillsAdapter billsAdapter = (BillsAdapter) this.first;
                BillTimelineItem billTimelineItem = (BillTimelineItem) this.second;
                int billsViewType = BillsAdapter.viewType;
                Preconditions.checkNotNullParameter(billsAdapter, "this$0");
                Preconditions.checkNotNullParameter(billTimelineItem, "$data");
                // The id and time are posted together as one Pair, so observers of the date input
                // get both from a single update.
                billsAdapter.viewModel.getDateInput().setValue(new Pair<>(billTimelineItem.id, billTimelineItem.time));
                return;
            case 2:
                BonusCard bonusCard = (BonusCard) this.first;
                BonusScreenDataModel bonusScreenDataModel = (BonusScreenDataModel) this.second;
                Preconditions.checkNotNullParameter(bonusCard, "this$0");
                Preconditions.checkNotNullParameter(bonusScreenDataModel, "$dataModel");
                String bannerId = bonusCard.getBannerId();
                ViewIdentifierType viewIdentifierType = ViewIdentifierType.uuid;
                // Logs the click against the banner id, treated as a uuid, with the CTA id as the
                // only list entry, before navigating, so the event is recorded even when the host
                // check below then throws.
                ClickStreamTracker.track(bannerId, viewIdentifierType, null, UserAction.click, AppUtils.singletonList2(bonusCard.getCtaId()));
                Bundle bundle = new Bundle();
                int defaultValue = ActiveBonusesFragment.DEFAULT_VALUE;
                bundle.putSerializable("BONUS_SCREEN_DATA_MODEL", bonusScreenDataModel);
                // Without a host the branch cannot navigate; the trailing `throw null` makes sure
                // it never falls through, raising a NullPointerException if throwUninitialized
                // returns.
                FragmentNavigator fragmentNavigator = bonusCard.host;
                if (fragmentNavigator != null) {
                    fragmentNavigator.createFragment(2037, false, bundle);
                    return;
                } else {
                    Preconditions.throwUninitialized("controller");
                    throw null;
                }
            case 3:
                DetailAdapter detailAdapter = (DetailAdapter) this.first;
                TileElevatedCardDetailListComponent.TileElevatedCardDetailEntry tileElevatedCardDetailEntry = (TileElevatedCardDetailListComponent.TileElevatedCardDetailEntry) this.second;
                int detailViewType = DetailAdapter.viewType;
                Preconditions.checkNotNullParameter(detailAdapter, "this$0");
                Preconditions.checkNotNullParameter(tileElevatedCardDetailEntry, "$detailData");
                // Only the entry's icon action is sent; the second argument of onAction is null
                // here.
                detailAdapter.getListener().onAction(tileElevatedCardDetailEntry.getIconAction(), null);
                return;
            case 4:
                SecondaryDestructiveButtonDelegate secondaryDestructiveButtonDelegate = (SecondaryDestructiveButtonDelegate) this.first;
                Action action = (Action) this.second;
                Preconditions.checkNotNullParameter(secondaryDestructiveButtonDelegate, "this$0");
                // The action comes straight from `second` and is passed on without a null check of
                // its own.
                secondaryDestructiveButtonDelegate.getHandler().sendAction(action);
                return;
            case 5:
                ReferralsAdapter referralsAdapter = (ReferralsAdapter) this.first;
                ReferralDetails.TermsAndCondition termsAndCondition = (ReferralDetails.TermsAndCondition) this.second;
                int descriptionViewType = ReferralsAdapter.viewType;
                Preconditions.checkNotNullParameter(referralsAdapter, "this$0");
                Preconditions.checkNotNullParameter(termsAndCondition, "$termsAndCons");
                // Reports the terms action through the referrals view model together with the
                // fixed code 15006.
                referralsAdapter.viewModel.trackAction(termsAndCondition.getAction(), 15006);
                return;
            default:
                SettingsRowAdapter settingsRowAdapter = (SettingsRowAdapter) this.first;
                SettingRoamingItem settingRoamingItem = (SettingRoamingItem) this.second;
                int roamingViewType = SettingsRowAdapter.viewType;
                Preconditions.checkNotNullParameter(settingsRowAdapter, "this$0");
                Preconditions.checkNotNullParameter(settingRoamingItem, "$roamingSettings");
                SettingsViewModel settingsViewModel = settingsRowAdapter.getViewModel();
                Objects.requireNonNull(settingsViewModel);
                // keeps the last item whose value differs from the current roaming state
                for (RoamingPopupItem item : settingRoamingItem.getList()) {
                    // If isRoaming() is null no item is picked and roamingPopupItem stays null, as
                    // it also does for an empty list or when every value matches. Example:
                    // isRoaming() true with values "true" and "false" selects the "false" item.
                    if (settingRoamingItem.isRoaming() != null && !Preconditions.equalsNullable(item.getValue(), settingRoamingItem.isRoaming().toString())) {
                        roamingPopupItem = item;
                    }
                }
                String processingText = settingRoamingItem.getProcessingText();
                // With no processing text the chosen item, possibly null, goes to onPlanChanged
                // with an empty string; any non-empty text sends Finish instead and the chosen
                // item is not used.
                if (processingText == null || processingText.length() == 0) {
                    settingsViewModel.onPlanChanged(roamingPopupItem, "");
                } else {
                    settingsViewModel.actions.onNext(SettingsViewModel.Event2.Finish.INSTANCE);
                }
                return;
        }
    }
}
