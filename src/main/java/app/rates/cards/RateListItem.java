/*
 * Renders one data label as a name and rate row for a list adapter, with an optional title prefix,
 * fixed height, text size and bold title. getView either inflates the row once and caches the
 * holder on this item and as the view's tag, or reuses the holder from a recycled view; bindLabel
 * then writes the label into it. Layout tweaks are applied in the holder constructor, so they
 * affect only newly inflated rows.
 */
package app.rates.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.home2.AdapterItem;

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DataLabel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import app.viewmodel2.DashboardMapper;

import app.animation.AppUtils;
import app.animation.ViewUtils;

public class RateListItem extends AdapterItem {
    public boolean boldTitle;
    public DataLabel dataLabel;
    public RateListItemHolder holder;
    public Context context;
    /**
     * Row height in dp; zero or less keeps the layout's own height.
     */
    public int minHeight;
    /**
     * Text size for both texts; zero or less keeps the layout's sizes, colour and right padding.
     */
    public int textSize;
    public String titlePrefix;

    public class RateListItemHolder {
        public final View rootView;

        public RateListItemHolder(View view) {
            this.rootView = view;
            this.nameView = (TextView) view.findViewById(R.id.rates_listitem_name);
            this.priceView = (TextView) view.findViewById(R.id.rates_litsitem_price);
            // A minHeight of 48 sets the row height to 48 dp, converted to pixels for this
            // context.
            if (RateListItem.this.minHeight > 0) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = ViewUtils.dpToPx(RateListItem.this.context, RateListItem.this.minHeight);
                view.setLayoutParams(layoutParams);
            }
            if (RateListItem.this.textSize > 0) {
                this.nameView.setTextSize((float) RateListItem.this.textSize);
                DashboardMapper.applyTextColor(RateListItem.this.context, R.color.circlesText_01, this.nameView);
                this.priceView.setTextSize((float) RateListItem.this.textSize);
                // A custom text size also removes the right padding while keeping the other three
                // sides.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), 0, view.getPaddingBottom());
            }
        }

        public final TextView nameView;
        public final TextView priceView;
    }

    public RateListItem(Context context, DataLabel dataLabel, String titlePrefix, int minHeight, int textSize, boolean boldTitle) {
        this.context = context;
        this.titlePrefix = titlePrefix;
        this.minHeight = minHeight;
        this.textSize = textSize;
        this.boldTitle = boldTitle;
        this.dataLabel = dataLabel;
    }

    @Override // app.home2.AdapterItem
    public View getView(View view, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (view == null) {
            // With no view and an existing holder, the cached root is returned without binding
            // again, so label changes made after the first bind do not show on this path.
            if (this.holder == null) {
                view = layoutInflater.inflate(R.layout.rates_listitem, viewGroup, false);
                RateListItemHolder rateListItemHolder = new RateListItemHolder(view);
                this.holder = rateListItemHolder;
                view.setTag(rateListItemHolder);
                timber.log.Timber.tag("b").d("getView called");
                bindLabel();
                return this.holder.rootView;
            }
            return this.holder.rootView;
        }
        // A recycled view must carry a RateListItemHolder tag or the cast fails; its views are
        // then rebound with this item's label.
        this.holder = (RateListItemHolder) view.getTag();
        timber.log.Timber.tag("b").d("getView called");
        bindLabel();
        return this.holder.rootView;
    }

    @Override // app.home2.AdapterItem
    public int getViewType() {
        return R.layout.rates_listitem;
    }

    public final void bindLabel() {
        String title = this.dataLabel.getTitle();
        // A prefix of Roaming with the title Data gives Roaming: Data; a null or empty prefix
        // leaves the title unchanged.
        if (!TextUtils.isEmpty(this.titlePrefix)) {
            title = this.titlePrefix + ": " + title;
        }
        this.holder.nameView.setText(title);
        this.holder.priceView.setText(this.dataLabel.getRate());
        // The bold style and colours are applied only when the flag is set; nothing resets them,
        // so a recycled view keeps whatever style it had before.
        if (this.boldTitle) {
            this.holder.nameView.setTypeface(AppUtils.getRobotoTypeface(true));
            DashboardMapper.applyTextColor(this.context, R.color.circlesText_01, this.holder.nameView);
            DashboardMapper.applyTextColor(this.context, R.color.circlesText_01, this.holder.priceView);
        }
    }

    @Override // app.home2.AdapterItem
    public void bindData(BaseDataModel baseDataModel) {
    }
}
