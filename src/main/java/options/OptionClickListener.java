/*
 * Handles clicks for two list controls, chosen by mode. Mode 0 marks the clicked option as
 * selected in its adapter, passes the option's id and title to the view holder's callback, and
 * redraws the list. Any other mode scrolls a cards recycler view one item past the first visible
 * one. The three references are cast to fixed types in each branch, so they must match the mode.
 */
package options;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.CardsRecyclerBinding;
import kotlin.Unit;
import app.core.Preconditions;
import kotlin.jvm.functions.Function2;
import app.recycler2.ItemViewHolder;

import java.util.List;

import promotions.RewardsItem;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch: 0 selects an option, and every other value scrolls.
     */
    public final int mode;
    public final Object target;
    public final Object data;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0: {
                OptionAdapter adapter = (OptionAdapter)this.target;
                OptionAdapter.OptionViewHolder viewHolder = (OptionAdapter.OptionViewHolder)this.data;
                RewardsItem option = (RewardsItem)this.extra;
                Preconditions.checkNotNullParameter(adapter, "this$0");
                Preconditions.checkNotNullParameter(viewHolder, "this$1");
                Preconditions.checkNotNullParameter(option, "$option");
                // Stores whatever position the holder reports, including RecyclerView.NO_POSITION
                // (-1) while the holder is not yet laid out.
                adapter.selectedPosition = viewHolder.getAdapterPosition();
                Function2<String, String, Unit> callBack = viewHolder.callBack;
                String id = option.getId();
                // Null id and title are replaced with "" so the callback never receives null.
                if(id == null) {
                    id = "";
                }
                String title = option.getTitle();
                if(title == null) {
                    title = "";
                }
                callBack.invoke(id, title);
                // Redraws the whole list, so the previously selected row is rebound as well as the
                // new one.
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)this.target;
                List components = (List)this.data;
                ItemViewHolder.BindingViewHolder holder = (ItemViewHolder.BindingViewHolder)this.extra;
                Preconditions.checkNotNullParameter(linearLayoutManager, "$linearLayoutManager");
                Preconditions.checkNotNullParameter(components, "$components");
                Preconditions.checkNotNullParameter(holder, "$holder");
                // For example, with 5 components and item 2 first visible, the list scrolls to 3.
                // If no item is visible, the position is -1 and the list scrolls to 0.
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                if(position < components.size()) {
                    ((CardsRecyclerBinding)holder.getBinding()).recyclerView.smoothScrollToPosition(position + 1);
                }
                return;
            }
        }
    }

    public OptionClickListener(Object target, Object data, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }
}
