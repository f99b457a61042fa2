/*
 * List row for one sub-addon under a plan key. getView reuses or inflates the row, then asks the
 * shared CustomizedPlanTracker whether the addon's id is already among planKey's sub-addons. That
 * answer drives the selected indicator and decides whether the row gets a SubAddonClickListener.
 * Choices are reported through AddonSelectionListener. bindData is empty, so the row shows only
 * what the constructor received.
 */
package app.customize;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsabex.api.model.account.GeneralAddonModel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import app.home2.AdapterItem;

public class SubAddonItem extends AdapterItem {
    public String badgeText;
    public Context context;

    public GeneralAddonModel addon;
    /**
     * May be null, in which case taps skip the selection callback. SubAddonClickListener reads it
     * at tap time, so replacing it affects rows already bound.
     */
    public AddonSelectionListener currentPlanItem;

    public String planKey;
    public SubAddonViewHolder viewHolder;

    public CustomizedPlanTracker planTracker;

    public SubAddonItem(Context context, String planKey, GeneralAddonModel addon,
                        CustomizedPlanTracker planTracker, AddonSelectionListener currentPlanItem,
                        String badgeText) {
        this.context = context;
        this.addon = addon;
        this.planKey = planKey;
        this.planTracker = planTracker;
        this.currentPlanItem = currentPlanItem;
        this.badgeText = badgeText;
    }

    /**
     * Follows the same recycling rule as the data list row: only a SubAddonViewHolder tag allows
     * reuse.
     */
    @Override
    public View getView(View convertView, LayoutInflater mInflater, ViewGroup container) {
        View inflatedView = null;

        if (convertView == null) {
            inflatedView = mInflater.inflate(R.layout.plus_sub_addon_list_item, container, false);
            viewHolder = new SubAddonViewHolder(inflatedView);
            inflatedView.setTag(viewHolder);

        } else {
            Object tag = convertView.getTag();
            if(tag != null && tag instanceof SubAddonViewHolder) {
                viewHolder = (SubAddonViewHolder) convertView.getTag();
                inflatedView = convertView;
            } else {
                inflatedView = mInflater.inflate(R.layout.plus_sub_addon_list_item, container, false);
                viewHolder = new SubAddonViewHolder(inflatedView);
                inflatedView.setTag(viewHolder);
            }

        }

        // an addon that is already subscribed is not clickable
        boolean hasVas = planTracker.hasSubAddon(planKey, addon.getId());
        // Passing null for a subscribed addon also clears any listener left on a recycled row.
        SubAddonClickListener clickListener = new SubAddonClickListener(this, hasVas);
        viewHolder.rootView.setOnClickListener(hasVas ? null : clickListener);

        viewHolder.titleView.setText(addon.getTitle());

        // The badge is shown only when there is badge text and hidden otherwise, since a
        // recycled view may still carry a badge from an earlier row.
        if(!TextUtils.isEmpty(badgeText)) {
            viewHolder.badgeView.setVisibility(View.VISIBLE);
            viewHolder.badgeView.setText(badgeText);
        } else {
            viewHolder.badgeView.setVisibility(View.GONE);
        }
        // Like the badge, the indicator is set in both directions on every bind, so no earlier
        // row's state survives.
        viewHolder.selectedIndicator.setVisibility(hasVas ? View.VISIBLE : View.GONE);

        return inflatedView;
    }

    /**
     * Called with the GeneralAddonModel of the row the user tapped.
     */
    public interface AddonSelectionListener {
        void onAddonSelected(GeneralAddonModel addon);
    }

    /**
     * badgeView is found by the id title, while the addon's title goes into title_text.
     */
    public class SubAddonViewHolder {
        public final TextView titleView;

        public final TextView badgeView;

        public final ImageView selectedIndicator;

        public final View rootView;

        public SubAddonViewHolder(View view) {
            rootView = view;
            titleView = view.findViewById(R.id.title_text);

            badgeView = view.findViewById(R.id.title);
            selectedIndicator = view.findViewById(R.id.selected_indicator);
        }
    }


    @Override
    public int getViewType() {
        return R.layout.plus_sub_addon_list_item;
    }

    @Override
    public void bindData(BaseDataModel dataModel) {
        
    }
}
