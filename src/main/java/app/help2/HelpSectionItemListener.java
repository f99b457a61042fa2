/*
 * Handles a click on the port-in status row of the help-section list. It hands the row's item and
 * the holder's binding position to the adapter's shared onItemClick callback.
 */
package app.help2;

import android.view.View;

import com.alsabex.selfcare.model.HelpSectionItems;

import app.core.Preconditions;

public final class HelpSectionItemListener implements View.OnClickListener {

    public final HelpSectionAdapter owner;
    public final HelpSectionItems item;
    public final HelpSectionAdapter.PortInStatusViewHolder holder;

    public HelpSectionItemListener(HelpSectionAdapter owner, HelpSectionItems item, HelpSectionAdapter.PortInStatusViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Preconditions.checkNotNullParameter(this.owner, "this$0");
        Preconditions.checkNotNullParameter(this.item, "$item");
        Preconditions.checkNotNullParameter(this.holder, "this$1");
        // Because the position is read here rather than captured at bind time, it matches the
        // row's current place in the list.
        this.owner.onItemClick.invoke(this.item, this.holder.getBindingAdapterPosition());
    }
}
