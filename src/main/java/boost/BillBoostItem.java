/*
 * Renders one boost history entry as a list row that shows its title, a time or date, and a price.
 * getView inflates the row layout on first use and stores a ViewHolder in the view's tag, so a
 * recycled view can be bound again. bindData then fills that holder from the HistoryItem. One item
 * is created per history entry, and it keeps the context for string and colour lookups.
 */
package boost;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.animation.AppUtils;
import app.boost.HistoryItem;
import app.home2.AdapterItem;
import app.viewmodel2.DashboardMapper;

import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import java.util.Date;

import logging.Logger2;

public class BillBoostItem extends AdapterItem
{
    public Context context;
    public HistoryItem item;
    public ViewHolder viewHolder;

    public BillBoostItem(final Context context, final HistoryItem item) {
        this.context = context;
        this.item = item;
    }

    /**
     * Needs viewHolder to be set already, so it is only called from getView. A date that falls on
     * the current day shows as a time, and any other date shows as day and month.
     */
    public final void bindData() {
        final String title = this.item.title;
        this.viewHolder.button.setText((CharSequence)title);
        final Date date = new Date(this.item.date);
        String text;
        if (DateUtils.isToday(date.getTime())) {
            text = AppUtils.formatTime(date);
        }
        else {
            text = AppUtils.formatDayMonth(date);
        }
        this.viewHolder.date.setText((CharSequence)text);
        String price = this.item.price;
        int n = R.color.circlesText_02;
        // A price containing "free" in any case, for example "FREE", is replaced by the localised
        // free label and coloured green. A null price keeps the default colour and shows no text.
        if (price != null && price.toLowerCase().contains("free")) {
            price = this.context.getString(R.string.free);
            n = R.color.green;
        }
        this.viewHolder.price.setText((CharSequence)price);
        DashboardMapper.applyTextColor(this.context, n, this.viewHolder.price);
    }

    @Override
    public void bindData(final BaseDataModel baseDataModel) {
    }

    @Override
    public View getView(View root, final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // There are three cases. With no recycled view and no holder, the row is inflated and
        // bound. With no recycled view but an existing holder, the earlier root is returned
        // without binding again. With a recycled view, the holder in its tag is taken over and
        // bound again.
        if (root == null) {
            if (this.viewHolder == null) {
                root = layoutInflater.inflate(R.layout.bill_summary_boost_item, viewGroup, false);
                root.setTag((Object)(this.viewHolder = new ViewHolder(root)));
                Logger2.tag("g").log("getView called");
                this.bindData();
            }
        }
        else {
            // Relies on the tag set at inflation, so the recycled view must come from this same
            // layout.
            this.viewHolder = (ViewHolder)root.getTag();
            Logger2.tag("g").log("getView called");
            this.bindData();
        }
        return this.viewHolder.root;
    }

    @Override
    public int getViewType() {
        return R.layout.bill_summary_boost_item;
    }

    public class ViewHolder
    {
        public final TextView button;
        public final TextView date;
        public final TextView price;
        public final View root;
        
        public ViewHolder(final View root) {
            this.root = root;
            this.button = (TextView)root.findViewById(R.id.boost_button);
            this.date = (TextView)root.findViewById(R.id.boost_date);
            this.price = (TextView)root.findViewById(R.id.boost_price);
            // The title text uses the Roboto typeface that AppUtils returns for argument true.
            this.button.setTypeface(AppUtils.getRobotoTypeface(true));
        }
    }
}
