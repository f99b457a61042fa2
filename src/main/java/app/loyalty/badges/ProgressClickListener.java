/*
 * Serves as one click listener for two unrelated list adapters and picks its behaviour by the kind
 * field. For kind 0 it opens a loyalty challenge's detail and tracks the icon tap. For any other
 * kind it marks an entertainer variant as selected, redraws the list, notifies the row's listener
 * and sends a click-stream event carrying the price. The three Object fields hold different types
 * per kind, so constructor arguments must match the kind.
 */
package app.loyalty.badges;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

import app.core.Preconditions;

import app.shop.entertainer.EntertainerVariantsAdapter;

import app.instrumentation.ClickStreamTracker;

import app.purchase.EntertainerResponse;

import app.tile2.TileComponent;

import kotlin.Unit;

import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.noncircles.ui.velrivel.model.component.LoyaltyProgress;
import com.google.gson.JsonObject;

public final class ProgressClickListener implements View.OnClickListener {
    public final int kind; /*0 for loyalty progress, otherwise entertainer variant*/
    /**
     * For kind 0, owner is a LoyaltyBadgeAdapter, payload is a TileComponent holding
     * LoyaltyProgress, and extra is a BadgeViewHolder. For any other kind, owner is an
     * EntertainerVariantsAdapter, payload is its view holder, and extra is a VariantsItem.
     */
    public final Object owner, payload, extra;

    public ProgressClickListener(RecyclerView.Adapter adapter, Object payload, Object extra, int kind) {
        this.owner = adapter;
        this.payload = payload;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                LoyaltyBadgeAdapter adapter = (LoyaltyBadgeAdapter) owner;
                TileComponent component = (TileComponent) payload;
                LoyaltyBadgeAdapter.BadgeViewHolder holder = (LoyaltyBadgeAdapter.BadgeViewHolder) extra;
                Preconditions.checkNotNullParameter(adapter, "this$0");
                Preconditions.checkNotNullParameter(component, "$component");
                Preconditions.checkNotNullParameter(holder, "this$1");
                Function2<Object, Integer, Unit> listener = adapter.getViewDetailListener();
                LoyaltyProgress data = (LoyaltyProgress) component;
                listener.invoke(data.getData(), holder.getAdapterPosition());
                adapter.getInstrumentation().trackChallengeIcon(data.getData().getTitle());
                break;
            default:
                EntertainerVariantsAdapter adapter1 = (EntertainerVariantsAdapter) owner;
                EntertainerVariantsAdapter.EntertainerVariantViewHolder holder1 = (EntertainerVariantsAdapter.EntertainerVariantViewHolder) payload;
                EntertainerResponse.VariantsItem variantsItem = (EntertainerResponse.VariantsItem) extra;
                Preconditions.checkNotNullParameter(adapter1, "this$0");
                Preconditions.checkNotNullParameter(holder1, "this$1");
                // Storing the index before notifyDataSetChanged lets every row rebind against the
                // new selection, so the previously selected row can show as unselected.
                adapter1.setSelectedIndex(holder1.getAdapterPosition());
                v.setSelected(true);
                adapter1.notifyDataSetChanged();
                holder1.getListener().onVariantClick(variantsItem);

                // The variant listener is still told about a null item, but no tracking event is
                // sent, because the price would be read from that item.
                if (variantsItem != null) {
                    JsonObject json = new JsonObject();
                    json.addProperty("price", variantsItem.getPrice());
                    ClickStreamTracker.send(
                            adapter1.getProductId(),
                            ViewIdentifierType.uuid, null,
                            UserAction.click,
                            null,
                            json);
                }
        }
    }
}
