/*
 * A list card that shows an icon, a title and a nested list of labels, built from values given to
 * the constructor. getView either reuses a recycled view, taking its view holder from the tag, or
 * inflates the roaming layout once and caches the holder in itemViews. bindData then fills the
 * holder: the icon and title from resource ids, and the label list through RateLabelAdapter, which
 * wraps each label in a RateListItem.
 */
package roaming2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.animation.AppUtils;
import app.animation.ViewUtils;
import app.home2.AdapterItem;
import app.home2.ItemAdapter;
import app.rates.cards.RateListItem;

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DataLabel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import java.util.List;

public class RoamingItemCard extends AdapterItem {

    public int iconRes;
    public int titleRes;
    /**
     * Null or empty leaves the nested list's adapter as it already was.
     */
    public List<DataLabel> labels;
    public Context context;
    public ItemViews itemViews;

    public RoamingItemCard(
            Context context,
            int iconRes,
            int titleRes,
            List<DataLabel> labels,
            boolean isRoaming) {

        this.context = context;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.labels = labels;
    }

    @Override
    public int getViewType() {
        return R.layout.dashboard_roaming_item_layout;
    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        // With no recycled view, inflation and binding happen only the first time; later calls
        // return the cached root unchanged.
        if (convertView == null) {
            if (itemViews ==  null) {
                convertView = inflater.inflate(R.layout.dashboard_roaming_item_layout, parent, false);
                itemViews = new ItemViews(convertView);
                convertView.setTag(itemViews);
                bindData();
            }
        } else {
            // The tag holds an ItemViews only if the recycled view came from this getView, which
            // the shared layout id as view type is meant to ensure.
            itemViews = (ItemViews)convertView.getTag();
            bindData();
        }

        return itemViews.root;
    }

    public final void bindData() {

        // Ids of zero or less skip the call, so a recycled view keeps the icon or title it was
        // last bound with.
        if (iconRes > 0) {
            itemViews.icon.setImageResource(iconRes);
        }
        if (titleRes > 0) {
            itemViews.title.setText(titleRes);
        }

        if (labels != null) {
            if (!AppUtils.isEmptyList(labels)) {
                RateLabelAdapter rateLabelAdapter = new RateLabelAdapter(context, labels, false);
                itemViews.labelList.setAdapter(rateLabelAdapter);
                // Runs after setAdapter so it works on the new rows.
                ViewUtils.fitListViewHeight(itemViews.labelList);
            }
        }
    }

    /**
     * Does nothing; this card takes its data only from its constructor.
     */
    @Override
    public void bindData(BaseDataModel responseModel) {

    }

    public class ItemViews {

        public final ImageView icon;
        public final TextView title;
        public final ListView labelList;
        public final View root;

        public ItemViews(View convertView) {
            this.root = convertView;
            this.icon = convertView.findViewById(R.id.roaming_item_image);
            this.title = convertView.findViewById(R.id.roaming_item_title);
            this.labelList = convertView.findViewById(R.id.roaming_item_list);
        }
    }

    public class RateLabelAdapter extends ItemAdapter {

        public RateLabelAdapter(Context context, List<DataLabel> labels, boolean isRoaming) {
            super(context);

            if (!AppUtils.isEmptyList(labels)) {
                for (DataLabel label : labels) {
                    // Each label becomes one RateListItem with an empty unit, text size 24 and
                    // unit size 12; bindData passes isRoaming as false.
                    String unit = "";
                    int textSize = 24;
                    int unitSize = 12;
                    RateListItem item = new RateListItem(context, label, unit, textSize, unitSize, isRoaming);
                    addItem(item);
                }
            }
        }
    }
}
