/*
 * Renders a select-style row showing a title and a value, built from the port_in_select_input
 * layout and reused through a view holder stored as the view's tag. The layout id also serves as
 * the view type, and bindData does nothing, so the row shows only the strings passed to the
 * constructor.
 */
package app.ui.portin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import app.home2.AdapterItem;

public class PortInSelectItem extends AdapterItem {

    public String title;
    public String value;

    public PortInSelectHolder holder;

    public PortInSelectItem(Context context, String title, String value) {
        this.title = title;
        this.value = value;
    }

    @Override
    public int getViewType() {
        return R.layout.port_in_select_input;
    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View view;

        // With no recycled view, the layout is inflated only the first time; later calls reuse the
        // holder already kept on this item and return its root.
        if (convertView == null) {
            if (holder == null) {
                view = inflater.inflate(R.layout.port_in_select_input, parent, false);
                holder = new PortInSelectHolder(view);
                view.setTag(holder);
            }
        } else {
            // A recycled view brings its own holder from the tag, which replaces this item's
            // holder so the texts below go into that view.
            holder = (PortInSelectHolder) convertView.getTag();
        }

        holder.titleView.setText(title);

        String subtitle = null;
        if (!TextUtils.isEmpty(subtitle)) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(subtitle);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }

        holder.valueView.setText(value);

        return holder.root;
    }

    @Override
    public void bindData(BaseDataModel dataModel) {

    }

    public class PortInSelectHolder {

        public final View root;
        public final TextView titleView;
        public final TextView subtitleView;
        public final TextView valueView;

        public PortInSelectHolder(View root) {
            this.root = root;
            titleView = (TextView) root.findViewById(R.id.text_view);
            subtitleView = (TextView) root.findViewById(R.id.text_view_subtitle);
            valueView = (TextView) root.findViewById(R.id.value_view);
        }
    }
}
