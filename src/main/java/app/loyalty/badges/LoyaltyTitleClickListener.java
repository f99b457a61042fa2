/*
 * Handles a tap on a loyalty challenge title. It opens the detail view through the adapter's
 * view-detail callback, then records the title tap with the adapter's instrumentation. It mirrors
 * LoyaltyClickListener apart from that tracking step.
 */
package app.loyalty.badges;

import android.view.View;

import kotlin.jvm.functions.Function2;

import app.core.Preconditions;

import app.tile2.TileComponent;

import kotlin.Unit;

import com.alsabex.selfcare.noncircles.ui.velrivel.model.component.LoyaltyProgress;

public final class LoyaltyTitleClickListener implements View.OnClickListener {

    public LoyaltyTitleClickListener(LoyaltyBadgeAdapter owner, TileComponent component,
                                     LoyaltyBadgeAdapter.BadgeViewHolder holder) {
        this.owner = owner;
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
        Function2<Object, Integer, Unit> listener = adapter.getViewDetailListener();
        LoyaltyProgress obj = (LoyaltyProgress) tileComponent;
        // The position is read at click time rather than stored, so it follows the row if items
        // have moved since binding.
        listener.invoke(obj.getData(), viewHolder.getAdapterPosition());
        // Tracking runs after the callback, so it is skipped if the callback throws.
        adapter.getInstrumentation().trackChallengeTitle(obj.getData().getTitle());
    }
}
