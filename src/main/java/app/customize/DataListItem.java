/*
 * Displays one fixed, non-interactive row with a title and a formatted value, both tinted with a
 * given colour resource. All values come from the constructor and are drawn in getView. bindData
 * does nothing, so the row cannot be updated after it is created.
 */
package app.customize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsabex.api.model.account.UnitType;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import app.animation.UsageFormatter;
import app.home2.AdapterItem;

public class DataListItem extends AdapterItem {
    public final Context context;

    public final double value;

    public final UnitType unit;

    public final String title;

    public final int colorRes;


    public DataListViewHolder viewHolder;

    /**
     * colorRes is a colour resource id, which getView resolves through the context's resources.
     */
    public DataListItem(Context context, final String title, final double value,
                        final UnitType unit, final int colorRes) {
        this.context = context;

        this.value = value;
        this.unit = unit;
        this.title = title;
        this.colorRes = colorRes;
    }

    /**
     * A recycled view is reused only when its tag is a DataListViewHolder. Any other view, such as
     * one from another row type, is replaced by a fresh inflation, so the cast cannot fail.
     */
    @Override
    public View getView(View convertView, LayoutInflater mInflater, ViewGroup container) {

        View inflatedView = null;
        if (convertView == null) {
            inflatedView = mInflater.inflate(R.layout.customize_data_list_item, container, false);
            viewHolder = new DataListViewHolder(inflatedView);
            inflatedView.setTag(viewHolder);

        } else {
            Object tag = convertView.getTag();
            if(tag != null && tag instanceof DataListViewHolder) {
                viewHolder = (DataListViewHolder) convertView.getTag();
                inflatedView = convertView;
            } else {
                inflatedView = mInflater.inflate(R.layout.customize_data_list_item, container, false);
                viewHolder = new DataListViewHolder(inflatedView);
                inflatedView.setTag(viewHolder);
            }
        }

        viewHolder.titleView.setText(title);

        // UsageFormatter reads value in the given unit, such as kilobytes or seconds, to build the
        // text.
        String textValue = UsageFormatter.formatUnit(value, unit);
        viewHolder.valueView.setText(textValue);

            // The colour is set on every bind because a reused view may still carry another row's
            // colour.
            int color = context.getResources().getColor(colorRes);
            viewHolder.titleView.setTextColor(color);
            viewHolder.valueView.setTextColor(color);

        return inflatedView;
    }

    @Override
    public void bindData(BaseDataModel dataModel) {
        
    }

    @Override
    public int getViewType() {
        return R.layout.customize_data_list_item;
    }

    /**
     * Disabling the root view and clearing its click listener keep the row from reacting to taps.
     * This runs once per inflated view.
     */
    public class DataListViewHolder {
        public final TextView titleView;
        public final TextView valueView;

        public DataListViewHolder(View view) {

            view.setEnabled(false);
            view.setOnClickListener(null);

            titleView = view.findViewById(R.id.title);

            valueView = view.findViewById(R.id.value);
        }
    }
}
