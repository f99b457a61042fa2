/*
 * Routes clicks from three kinds of list rows to their handlers, with one listener class serving
 * all three and the integer kind choosing which one runs. Each row type builds the listener with
 * its own three captured objects in a fixed slot order, and onClick casts them back to the types
 * that kind expects. Kind 0 opens an options picker for a filter row, preselecting the option that
 * matches the filter's current text. Kind 1 forwards a help-section item click and any other kind
 * forwards a notification item click to the adapter's item-click callback, along with the row
 * position.
 */
package com.alsabex.selfcare.discover.landing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.Preconditions;
import app.discover.DiscoverFeedItem;
import app.ui.carousel.NetflixFilterHolder;
import app.help2.HelpSectionAdapter;
import notification.NotificationAdapter;
import newsfeed.FilterOption;

import kotlin.collections.CollectionsKt;

import com.alsabex.selfcare.data.model.notification.NotificationModel;
import com.alsabex.selfcare.model.HelpSectionItems;
import com.alsabex.selfcare.noncircles.ui.dialog.OptionsPickerDialog;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.StringsKt;

/**
 * Holds the captured objects untyped, so the caller must pass them in the slot order its kind
 * expects or the casts in onClick fail with ClassCastException.
 */
public final class DiscoverLandingClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Selects the branch in onClick: 0 is the filter picker, 1 is the help-section click, and any
     * other value is the notification click.
     */
    public final int kind;

    public DiscoverLandingClickListener(Object obj, Object obj2, Object obj3, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Preselected index used when the row's current text matches no filter label.
        int fallbackIndex = 0;
        switch (this.kind) {
            case 0:
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.first;
                DiscoverLandingAdapter discoverLandingAdapter = (DiscoverLandingAdapter) this.second;
                ViewGroup viewGroup = (ViewGroup) this.third;
                Preconditions.checkNotNullParameter(viewHolder, "$holder");
                Preconditions.checkNotNullParameter(discoverLandingAdapter, "this$0");
                Preconditions.checkNotNullParameter(viewGroup, "$parent");
                // Kind 0 is only built for filter rows, so the holder must be a
                // NetflixFilterHolder, which exposes the currently shown filter text.
                NetflixFilterHolder netflixFilterHolder = (NetflixFilterHolder) viewHolder;
                // The position is read at click time, not bind time, so it reflects any moves
                // since the row was bound, and it indexes both the item list and the selection
                // action.
                int adapterPosition = netflixFilterHolder.getAdapterPosition();
                DiscoverFeedItem discoverFeedItem = discoverLandingAdapter.getItems().get(adapterPosition);
                // Copies the filter labels, in the adapter's order, into a fresh list that the
                // picker both shows and indexes into.
                ArrayList arrayList = new ArrayList();
                Iterable filterItems = discoverLandingAdapter.getFilterItems();
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(filterItems, 10));
                for (FilterOption filterOption : (Iterable<FilterOption>) filterItems) {
                    labels.add(filterOption.label);
                }
                CollectionsKt.toCollection(labels, arrayList);
                // Finds the first label equal to the shown text, ignoring case; for labels [Today,
                // This week] and shown text "this week", matchIndex ends at 1, while for "Month"
                // it becomes -1.
                Iterator it3 = arrayList.iterator();
                int matchIndex = 0;
                while (true) {
                    if (!it3.hasNext()) {
                        matchIndex = -1;
                        break;
                    }
                    if (StringsKt.equals((String) it3.next(), netflixFilterHolder.getSelectedView().getText().toString(), true)) {
                        break;
                    } else {
                        matchIndex++;
                    }
                }
                // A miss (-1) falls back to index 0, so the picker always opens on a valid entry;
                // the action receives the holder, item, adapter and position so it can apply the
                // chosen option to this row.
                OptionsPickerDialog.PickerLaunch pickerLaunch = new OptionsPickerDialog.PickerLaunch(arrayList, matchIndex >= 0 ? matchIndex : fallbackIndex,
                        new DateFilterSelectedAction(viewHolder, discoverFeedItem, discoverLandingAdapter, adapterPosition));
                // Uses the parent view group's context, captured when the holder was created, to
                // launch the picker.
                Context context = viewGroup.getContext();
                Preconditions.checkNotNullMessage(context, "parent.context");
                pickerLaunch.launch(context);
                return;
            case 1:
                HelpSectionAdapter helpSectionAdapter = (HelpSectionAdapter) this.first;
                HelpSectionItems helpSectionItems = (HelpSectionItems) this.second;
                HelpSectionAdapter.SupportViewHolder supportViewHolder = (HelpSectionAdapter.SupportViewHolder) this.third;
                Preconditions.checkNotNullParameter(helpSectionAdapter, "this$0");
                Preconditions.checkNotNullParameter(helpSectionItems, "$item");
                Preconditions.checkNotNullParameter(supportViewHolder, "this$1");
                // Uses the binding-adapter position, unlike the notification branch below, which
                // uses the adapter position.
                helpSectionAdapter.onItemClick.invoke(helpSectionItems, supportViewHolder.getBindingAdapterPosition());
                return;
            default:
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.first;
                NotificationModel notificationModel = (NotificationModel) this.second;
                NotificationAdapter.NotificationViewHolder notificationViewHolder = (NotificationAdapter.NotificationViewHolder) this.third;
                Preconditions.checkNotNullParameter(notificationAdapter, "this$0");
                Preconditions.checkNotNullParameter(notificationModel, "$item");
                Preconditions.checkNotNullParameter(notificationViewHolder, "this$1");
                notificationAdapter.getOnItemClick().invoke(notificationModel, notificationViewHolder.getAdapterPosition());
                return;
        }
    }
}
