/*
 * Routes clicks for several views through one listener, with `type` choosing the branch and
 * `first` and `second` holding the objects that branch casts and uses. Branch 0 lists a seat map's
 * price categories in a dialog, 1 to 3 forward a card or link action to a handler, 4 scrolls a
 * nested RecyclerView back by one item, and any other type posts a parental-control event to the
 * settings view model. The constructor arguments must match the casts of the selected branch.
 */
package app.seats;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.recycler2.ItemViewHolder;
import app.booking.EventSeatMap;
import app.callbacks4.BillsAdapter;
import app.core.Preconditions;
import app.quilt.adapters.NotificationSectionAdapter;
import app.quilt.adapters.QuiltActionDelegate;
import app.roaming.ParentalControlItem;
import app.tile.DualButtonCard;
import app.tile.ButtonCard;
import app.ui.binding.CardsRecyclerBinding;
import app.analytics2.IActionTypeController;
import quilt2.QuiltDataSource;
import settings2.SettingsRowAdapter;

import kotlin.collections.CollectionsKt;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventCategorySectionView;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ContentClickListener implements View.OnClickListener {
    /**
     * 0 to 4 have their own case; any other value reaches the parental-control branch.
     */
    public final int type;

    public final Object first;

    public final Object second;

    public ContentClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Action action;
        switch (this.type) {
            case 0:
                EventSeatMap eventSeatMap = (EventSeatMap) this.first;
                EventCategorySectionView eventCategorySectionView = (EventCategorySectionView) this.second;
                Preconditions.checkNotNullParameter(eventSeatMap, "$eventSeatMap");
                Preconditions.checkNotNullParameter(eventCategorySectionView, "this$0");
                List<EventSeatMap.SeatSection> sectionList = eventSeatMap.getSectionList();
                // The list is presized to the section count and filled in the same order as
                // getSectionList(), so the index the dialog reports to SeatMapDialogListener
                // points back at the matching section.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sectionList, 10));
                for (EventSeatMap.SeatSection seatSection : sectionList) {
                    // Each label joins the category alias and the price text, e.g. alias "A" and
                    // price text "50" give "A - 50".
                    String label = seatSection.getPriceCatAlias() + " - " + seatSection.getPrice().getDisplayText();
                    // Only the first seat level's color is shown; a section with no levels gets a
                    // null color rather than an IndexOutOfBoundsException.
                    EventSeatMap.SeatSection.SeatLevel seatLevel = CollectionsKt.getOrNull(seatSection.getSeatLevelList(), 0);
                    arrayList.add(new EventCategorySectionView.DialogItem(label, seatLevel != null ? seatLevel.getSeatColor() : null));
                }
                // The same seat map is handed to the dialog listener, which reads the chosen
                // section back from it.
                eventCategorySectionView.showCategoryDialog(arrayList, new SeatMapDialogListener(eventCategorySectionView, eventSeatMap));
                return;
            case 1:
                BillsAdapter billsAdapter = (BillsAdapter) this.first;
                BillsTimelineResponse.AuServicesStatus.LearnMore learnMore = (BillsTimelineResponse.AuServicesStatus.LearnMore) this.second;
                int viewType = BillsAdapter.viewType;
                Preconditions.checkNotNullParameter(billsAdapter, "this$0");
                Preconditions.checkNotNullParameter(learnMore, "$learnMore");
                // With no callback set the click does nothing.
                IActionTypeController actionHandler2 = billsAdapter.getCallback();
                if (actionHandler2 != null) {
                    actionHandler2.onAction(learnMore.getAction(), null);
                    return;
                }
                return;
            case 2:
                QuiltActionDelegate titleCardDelegate = (QuiltActionDelegate) this.first;
                ButtonCard buttonCard = (ButtonCard) this.second;
                Preconditions.checkNotNullParameter(titleCardDelegate, "this$0");
                Preconditions.checkNotNullParameter(buttonCard, "$item");
                titleCardDelegate.handler.sendAction(buttonCard.getAction());
                return;
            case 3:
                NotificationSectionAdapter dualButtonCardDelegate = (NotificationSectionAdapter) this.first;
                DualButtonCard.Data dualButtonData = (DualButtonCard.Data) this.second;
                Preconditions.checkNotNullParameter(dualButtonCardDelegate, "this$0");
                Preconditions.checkNotNullParameter(dualButtonData, "$tile");
                QuiltDataSource quiltDataSource = dualButtonCardDelegate.getEventHandler();
                DualButtonCard.Data.Button primaryButton = dualButtonData.getPrimaryButton();
                // A missing primary button still reaches sendAction, as a null action.
                if (primaryButton != null) {
                    action = primaryButton.getAction();
                } else {
                    action = null;
                }
                quiltDataSource.sendAction(action);
                return;
            case 4:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.first;
                ItemViewHolder.BindingViewHolder bindingViewHolder = (ItemViewHolder.BindingViewHolder) this.second;
                Preconditions.checkNotNullParameter(linearLayoutManager, "$linearLayoutManager");
                Preconditions.checkNotNullParameter(bindingViewHolder, "$holder");
                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing
                // is visible; the > 0 check skips that and position 0. Example: first visible item
                // 3 scrolls smoothly to 2.
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                if (position > 0) {
                    ((CardsRecyclerBinding) bindingViewHolder.getBinding()).recyclerView.smoothScrollToPosition(position - 1);
                    return;
                }
                return;
            default:
                SettingsRowAdapter settingsRowAdapter = (SettingsRowAdapter) this.first;
                ParentalControlItem parentalControlItem = (ParentalControlItem) this.second;
                int parentalViewType = SettingsRowAdapter.viewType;
                Preconditions.checkNotNullParameter(settingsRowAdapter, "this$0");
                Preconditions.checkNotNullParameter(parentalControlItem, "$parentalControlSettings");
                SettingsViewModel settingsViewModel = settingsRowAdapter.getViewModel();
                // A null view model fails here with a NullPointerException before any event is
                // posted.
                Objects.requireNonNull(settingsViewModel);
                // The whole parental control item travels with the event; what happens next is up
                // to whoever observes actions.
                settingsViewModel.actions.onNext(new SettingsViewModel.Event2.Response2(parentalControlItem));
                return;
        }
    }
}
