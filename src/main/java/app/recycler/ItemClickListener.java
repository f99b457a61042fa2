/*
 * Click handler for one dashboard header row. It stamps the item at the captured position with the
 * holder's current binding-adapter position, then passes that item to the adapter's onItemClick
 * callback.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.functions.ActionCallback;

import app.core.Preconditions;

public final class ItemClickListener implements View.OnClickListener {
    public final DashboardHeaderAdapter adapter;
    public final int position;
    public final DashboardHeaderAdapter.HeaderViewHolder holder;

    @Override
    public final void onClick(View view) {
        DashboardHeaderAdapter adapter2 = this.adapter;
        int position2 = this.position;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Preconditions.checkNotNullParameter(adapter2, "this$0");
        Preconditions.checkNotNullParameter(viewHolder, "$holder");
        // The item is looked up by the position captured when the listener was made, while setPos
        // gets the holder's live position. After insertions or removals the two can differ: an
        // item captured at 2 whose holder now sits at 3 is stored with pos 3.
        adapter2.getItems().get(position2).setPos(viewHolder.getBindingAdapterPosition());
        kotlin.jvm.functions.Function1 onItemClick = adapter2.getOnItemClick();
        Object item = adapter2.getItems().get(position2);
        Preconditions.checkNotNullMessage(item, "items[position]");
        onItemClick.invoke(item);
    }

    public ItemClickListener(DashboardHeaderAdapter dashboardHeaderAdapter, int position, DashboardHeaderAdapter.HeaderViewHolder headerViewHolder) {
        this.adapter = dashboardHeaderAdapter;
        this.position = position;
        this.holder = headerViewHolder;
    }
}
