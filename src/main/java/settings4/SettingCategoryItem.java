/*
 * Shows one settings category as a titled row holding a nested ListView driven by a MenuAdapter,
 * with the list sized to its full content. For the roaming/IDD category, getView also checks
 * stored preferences and may post a TooltipRunnable that shows a one-time tooltip on the title.
 */
package settings4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import app.animation.ViewUtils;
import app.home2.AdapterItem;
import app.menu.MenuAdapter;
import app.payment.prefs.UserGuide;

public class SettingCategoryItem extends AdapterItem {

    public Context context;
    /**
     * Overwritten on every getView call, so it refers to the row bound most recently.
     */
    public CategoryViewHolder holder;
    public final int titleRes;
    public MenuAdapter adapter;

    public SettingCategoryItem(Context context, int titleRes, MenuAdapter listAdapter) {
        this.context = context;
        this.titleRes = titleRes;
        this.adapter = listAdapter;
    }

    @Override
    public int getViewType() {
        // The layout id serves as the view type, so items that use this layout share recycled
        // views.
        return R.layout.setting_category_layout;
    }

    @Override
    public void bindData(BaseDataModel dataModel) {
    }

    public class CategoryViewHolder {
        public final ListView list;
        public final TextView titleView;

        public CategoryViewHolder(View itemView) {
            list = (ListView) itemView.findViewById(R.id.home_container);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.setting_category_layout, parent, false);
            holder = new CategoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        this.adapter = adapter;
        if (holder != null) {
            // Resource ids are positive, so a titleRes of 0 or less means no title, and any text
            // left on a reused row is cleared.
            if (titleRes > 0) {
                holder.titleView.setText(titleRes);
            } else {
                holder.titleView.setText("");
            }
            // The adapter is refreshed and attached, and then the list height is fitted so all
            // nested rows show inside the outer list.
            adapter.notifyDataSetChanged();
            holder.list.setAdapter(adapter);
            ViewUtils.fitListViewHeight(holder.list);
        }

        if (titleRes == R.string.settings_category_roaming_idd) {
            final View anchor = holder.titleView;
            UserGuide prefs = new UserGuide(AmApplication.getAppContext());

            int launchCount = prefs.getPreferences().getInt("launch_count", 0);
            boolean isTooltipNotShown = !prefs.getPreferences().getBoolean("tooltip_roaming_settings", false);
            // The tooltip is scheduled only when launch_count is exactly 10 and the shown flag is
            // unset. For example, counts of 9 or 11 schedule nothing.
            boolean shouldShow = launchCount == 10 && isTooltipNotShown;
            if (shouldShow) {
                // The tooltip is posted on the title view 500 ms later. The dismiss callback in
                // TooltipRunnable sets the flag that stops later scheduling.
                anchor.postDelayed(new TooltipRunnable(this, prefs, anchor), 500);
            }
        }

        return convertView;
    }
}
