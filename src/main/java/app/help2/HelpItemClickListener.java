/*
 * Handles a row click in the dynamic FAQ list. It forwards the bound help item, and the holder's
 * position at the moment of the click, to the adapter's onItemClick callback when one is set.
 */
package app.help2;

import android.view.View;

import com.alsabex.selfcare.help.data.HelpResponse;

import app.core.Preconditions;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HelpItemClickListener implements View.OnClickListener {

    public final DynamicFaqAdapter owner;
    public final HelpResponse.Item item;
    public final DynamicFaqAdapter.DynamicFaqViewHolder holder;

    public HelpItemClickListener(DynamicFaqAdapter owner, HelpResponse.Item item, DynamicFaqAdapter.DynamicFaqViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Preconditions.checkNotNullParameter(this.owner, "this$0");
        Preconditions.checkNotNullParameter(this.item, "$item");
        Preconditions.checkNotNullParameter(this.holder, "this$1");
        Function2<Object, Integer, Unit> onItemClick = this.owner.onItemClick;
        // When no callback is set, the click does nothing.
        if (onItemClick != null) {
            // The position is read on each click rather than at bind time, so it follows any moves
            // made since the row was bound.
            onItemClick.invoke(this.item, this.holder.getBindingAdapterPosition());
        }
    }
}
