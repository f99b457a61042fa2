/*
 * RecyclerView adapter that shows rollover breakdown items, each as a row with a title and an
 * optional description. The constructor copies the given items into the adapter's own list.
 * onCreateViewHolder inflates row_rollover_data and looks up its two text views once per holder,
 * and onBindViewHolder fills them for a position.
 */
package app.ui.rollover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.measurement.AppUtils;
import app.ui.carousel.ErrorLogger;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.unlimiteddata.rollover.model.pojo.UnlimitedDataRollOverResponse;

import java.util.ArrayList;
import java.util.List;

public class RolloverAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter: the constructor copies elements into it, so adding to or removing from
     * the caller's list later does not change the rows. A null list leaves it empty and
     * getItemCount returns 0.
     */
    public List<UnlimitedDataRollOverResponse.BreakdownItemsItem> items = new ArrayList();

    public class RolloverViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descView;

        /**
         * The view lookups happen once here, so each bind only sets text and visibility on views
         * already found.
         */
        public RolloverViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            descView = (TextView) view.findViewById(R.id.tvDesc);
        }
    }

    public RolloverAdapter(List<UnlimitedDataRollOverResponse.BreakdownItemsItem> list) {
        if (list != null) {
            this.items.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder.
        RolloverViewHolder rolloverViewHolder = (RolloverViewHolder) viewHolder;
        UnlimitedDataRollOverResponse.BreakdownItemsItem breakdownItemsItem = this.items.get(position);
        rolloverViewHolder.titleView.setText(breakdownItemsItem.getTitle());
        if (breakdownItemsItem.getData() == null || breakdownItemsItem.getData().isEmpty()) {
            // Hides the description when there is no data. The else branch sets it back to
            // visible, so a recycled row shows it again.
            rolloverViewHolder.descView.setVisibility(View.GONE);
        } else {
            rolloverViewHolder.descView.setVisibility(View.VISIBLE);
            // Item data passes through AppUtils.fromHtmlText, and the result, not the raw string,
            // is what the row shows.
            rolloverViewHolder.descView.setText(AppUtils.fromHtmlText(breakdownItemsItem.getData()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RolloverViewHolder(ErrorLogger.inflateView(viewGroup, R.layout.row_rollover_data, viewGroup, false));
    }
}
