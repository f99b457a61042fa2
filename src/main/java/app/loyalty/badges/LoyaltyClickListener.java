/*
 * Handles a tap on a loyalty badge row by passing the tapped tile's progress data and the row's
 * current adapter position to the adapter's view-detail callback. The adapter, tile and view
 * holder are captured at construction and read only when the click fires.
 */
package app.loyalty.badges;

import android.view.View;

import app.core.Preconditions;

import app.tile2.TileComponent;

import com.alsabex.selfcare.noncircles.ui.velrivel.model.component.LoyaltyProgress;

public final class LoyaltyClickListener implements View.OnClickListener {

    public LoyaltyClickListener(LoyaltyBadgeAdapter adapter, TileComponent component, LoyaltyBadgeAdapter.BadgeViewHolder holder) {
        this.owner = adapter;
        this.component = component;
        this.holder = holder;
    }

    public final LoyaltyBadgeAdapter owner;
    public final TileComponent component;
    public final LoyaltyBadgeAdapter.BadgeViewHolder holder;

    @Override
    public void onClick(View view) {
        LoyaltyBadgeAdapter adapter = owner;
        TileComponent tileComponent = component;
        LoyaltyBadgeAdapter.BadgeViewHolder viewHolder = holder;
        Preconditions.checkNotNullParameter(adapter, "this$0");
        Preconditions.checkNotNullParameter(tileComponent, "$component");
        Preconditions.checkNotNullParameter(viewHolder, "this$1");
        // The tile is cast to LoyaltyProgress, so this listener must only be attached to tiles of
        // that type. The position is read at click time, not at bind time.
        adapter.getViewDetailListener().invoke(((LoyaltyProgress) tileComponent).getData(), viewHolder.getAdapterPosition());
    }
}
