/*
 * Shows one rate item as a dashboard card with a hidden header that cannot be clicked: a title
 * with an optional dialing prefix, an optional subtitle, a minimum rate line and a list of
 * per-rate rows. The card view calls addContentView, which binds the holder and fills the list
 * through the nested adapter. The adapter shares formatRate with the card, so both render prices
 * the same way. An expand request opens a dialog with the item's title and subtitle rather than
 * expanding the card.
 */
package app.rates.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.api.model.account.RateItemModel;
import com.alsabex.api.model.account.RateModel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;
import com.alsabex.selfcare.ui.dialog.CustomDialog;

import java.util.List;

import app.animation.UsageFormatter;

public class RateCard extends BaseCardView {
    /**
     * Replaced by the parent's context whenever the adapter creates a row, and used for string
     * lookups in formatRate.
     */
    public Context context;
    /**
     * Set only in addContentView, so it is null before the content is bound.
     */
    public RateCardHolder holder;
    public RateItemModel rateItem;

    /**
     * Looks up the card's title, subtitle, minimum rate and list views once from the inflated
     * content.
     */
    public class RateCardHolder {
        public final RecyclerView rateRecycler;
        public final TextView titleView;

        public RateCardHolder(View view) {
            this.rateRecycler = (RecyclerView) view.findViewById(R.id.rates_recycler_view);
            this.titleView = (TextView) view.findViewById(R.id.rates_title);
            this.dataRateView = (TextView) view.findViewById(R.id.rates_data_rate);
            this.subtitleView = (TextView) view.findViewById(R.id.rates_subtitle);
        }

        public final TextView dataRateView;
        public final TextView subtitleView;
    }

    public RateCard(Context context, RateItemModel rateItemModel, boolean z) {
        super(context);
        this.context = context;
        this.rateItem = rateItemModel;
    }

    @Override // com.alsabex.selfcare.ui.dashboard.BaseCardView
    public void addContentView(View view) {
        this.holder = new RateCardHolder(view);
        new RateItemHolder(view);
        // Without a rate list no adapter is attached, so the list stays empty.
        if (this.rateItem.getRateList() != null) {
            RateModelAdapter rateModelAdapter = new RateModelAdapter(this.rateItem);
            this.holder.rateRecycler.setLayoutManager(new LinearLayoutManager(this.context));
            this.holder.rateRecycler.setAdapter(rateModelAdapter);
        }
        // A prefix of 44 with the title Intl gives Intl (+44); a prefix of 0 shows the title
        // alone.
        if (this.rateItem.getPrefix() != 0) {
            this.holder.titleView.setText(this.rateItem.getTitle() + " (+" + this.rateItem.getPrefix() + ")");
        } else {
            this.holder.titleView.setText(this.rateItem.getTitle());
        }
        // A null or empty subtitle hides the view; otherwise it is shown.
        if (this.rateItem.getSubtitle() == null || !(this.rateItem.getSubtitle().length() > 0)) {
            this.holder.subtitleView.setVisibility(View.GONE);
        } else {
            this.holder.subtitleView.setVisibility(View.VISIBLE);
            this.holder.subtitleView.setText(this.rateItem.getSubtitle());
        }
        // The minimum rate line is shown only when the item has one, formatted in the same way as
        // the list rows; otherwise it is hidden.
        if (this.rateItem.getMinRate() != null) {
            this.holder.dataRateView.setVisibility(View.VISIBLE);
            this.holder.dataRateView.setText(formatRate(this.rateItem.getMinRate()));
            return;
        }
        this.holder.dataRateView.setVisibility(View.GONE);
    }

    @Override // com.alsabex.selfcare.ui.dashboard.BaseCardView
    public int getActionIconRes() {
        return R.drawable.ic_faq;
    }

    @Override // com.alsabex.selfcare.ui.dashboard.BaseCardView
    public String getTitle() {
        return null;
    }

    @Override // com.alsabex.selfcare.ui.dashboard.BaseCardView
    public boolean hasAction() {
        return false;
    }

    @Override // com.alsabex.selfcare.ui.dashboard.BaseCardView
    public boolean hasHiddenHeader() {
        return true;
    }

    @Override // com.alsabex.selfcare.ui.dashboard.BaseCardView
    public boolean isClickable() {
        return false;
    }

    @Override // com.alsabex.selfcare.ui.dashboard.BaseCardView
    public boolean supportsAnimation() {
        return false;
    }

    @Override // com.alsabex.selfcare.ui.dashboard.BaseCardView
    public void bindData(BaseDataModel baseDataModel) {
    }

    @Override // com.alsabex.selfcare.ui.dashboard.BaseCardView
    public int getViewType() {
        return R.layout.rates_cardview;
    }

    /**
     * The flag is ignored, so a collapse request opens the dialog as well.
     */
    @Override // com.alsabex.selfcare.ui.dashboard.BaseCardView
    public void setExpanded(boolean z) {
        CustomDialog.DialogConfig dialogConfig = new CustomDialog.DialogConfig();
        dialogConfig.subtitle = this.rateItem.getSubtitle();
        dialogConfig.title = this.rateItem.getTitle();
        dialogConfig.launch(this.context);
    }

    /**
     * Used by both the card's minimum rate line and each list row.
     */
    public String formatRate(RateModel rateModel) {
        String formatPrice = UsageFormatter.formatPrice(rateModel.getPrice(), true);
        String unitLabel;
        // Unit matching is exact: minutes, minute or min, and sms or SMS, use localized per-unit
        // strings; an empty unit gives no label; any other unit becomes a slash and the unit, so
        // GB gives /GB and Min gives /Min.
        if (TextUtils.isEmpty(rateModel.getUnitType())) {
            unitLabel = "";
        } else if (rateModel.getUnitType().equals("minutes") || rateModel.getUnitType().equals("minute") || rateModel.getUnitType().equals("min")) {
            unitLabel = this.context.getString(R.string.quantity_type_per_minutes);
        } else if (rateModel.getUnitType().equals("sms") || rateModel.getUnitType().equals("SMS")) {
            unitLabel = this.context.getString(R.string.quantity_type_per_sms);
        } else {
            unitLabel = "/" + rateModel.getUnitType();
        }
        // A null price or a nonzero value uses the formatted price, mapping N/A to the localized
        // not applicable string, FREE to an empty string, and anything else to price, space and
        // unit label. A zero value shows the localized free string, or not applicable when its
        // actual value is NaN.
        return (rateModel.getPrice() == null || rateModel.getPrice().getValue() != 0.0d) ? formatPrice.equals("N/A") ? this.context.getString(R.string.not_applicable) : formatPrice.equals("FREE") ? "" : formatPrice + " " + unitLabel : Double.isNaN(rateModel.getPrice().getActualValue()) ? this.context.getString(R.string.not_applicable) : this.context.getString(R.string.free);
    }

    /**
     * Adapter over the item's rate list, taken when the adapter is built; it is created only when
     * that list is non-null, so getItemCount can rely on it.
     */
    public class RateModelAdapter extends RecyclerView.Adapter {
        public List<RateModel> rateModels;

        public RateModelAdapter(RateItemModel rateItemModel) {
            this.rateModels = rateItemModel.getRateList();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            return this.rateModels.size();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Each row shows the rate's title and its price, formatted by the enclosing card.
            RateItemHolder rateItemHolder = (RateItemHolder) viewHolder;
            rateItemHolder.nameView.setText(this.rateModels.get(position).getTitle());
            rateItemHolder.priceView.setText(RateCard.this.formatRate(this.rateModels.get(position)));
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The card's context is replaced by the list's own context before inflating, so later
            // formatRate calls use it.
            RateCard.this.context = viewGroup.getContext();
            return new RateItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rates_listitem, viewGroup, false));
        }
    }

    public class RateItemHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView priceView;

        public RateItemHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.rates_listitem_name);
            this.priceView = (TextView) view.findViewById(R.id.rates_litsitem_price);
        }
    }
}
