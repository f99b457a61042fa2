/*
 * Renders one boost addon as a list row and routes taps on it to the purchase listener. getView
 * inflates or reuses the row, caches its child views in a BoostItemViewHolder stored as the view
 * tag, wraps this item in a BoostSelectionRunnable and hands everything to BoostItemBinder. The
 * binder fills the label, subtitle, price and overlay from the addon model. Disabled addons get a
 * visible overlay and a disabled container, so their row does not respond to taps.
 */
package com.alsabex.selfcare.ui.dialog.boost;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.animation.AppUtils;
import app.animation.UsageFormatter;
import app.home2.AdapterItem;
import app.insurance.ui.PartnerClickListener;
import app.measurement.UriUtils;
import app.payloads.StringUtils;
import app.prefs.AppConfig;
import app.shop2.ShopTracker;

import com.alsabex.api.model.account.AddonType;
import com.alsabex.api.model.account.BoostAddonComboModel;
import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import androidx.core.content.ContextCompat;

import java.util.List;

public class BoostAddonItem extends AdapterItem {

    public Context context;
    public ShopTracker currencyInfo;
    public BoostAddonModel addon;
    public BoostPurchaseDialog.OnBoostItemClickListener clickListener;
    /**
     * Points at the holder from the most recent getView call, so it follows whichever row was
     * bound last.
     */
    public BoostItemViewHolder holder;

    /**
     * Looks up the row's child views once per inflated row, so recycled rows skip findViewById;
     * the button's typeface is also set here, once.
     */
    public class BoostItemViewHolder {

        public final View container;
        public final TextView button;
        public final TextView subtitle;
        public final TextView price;
        public final FrameLayout overlay;

        public BoostItemViewHolder (final View v) {

            container = v.findViewById(R.id.boost_dialog_list_item_container);
            button = (TextView) v.findViewById(R.id.boost_dialog_list_item_btn);
            subtitle = (TextView) v.findViewById(R.id.boost_dialog_list_item_subtitle);
            price = (TextView) v.findViewById(R.id.boost_price);
            button.setTypeface(AppUtils.getRobotoTypeface(true));
            overlay = (FrameLayout) v.findViewById(R.id.boost_dialog_list_item_overlay);
        }
    }

    public BoostAddonItem(final Context context, final ShopTracker currencyInfo, final BoostAddonModel addon,
                                        final BoostPurchaseDialog.OnBoostItemClickListener clickListener) {
        super();
        this.context = context;
        this.currencyInfo = currencyInfo;
        this.addon = addon;
        this.clickListener = clickListener;
    }

    @Override
    public int getViewType() {
        // The layout id is returned as the view type, so all rows of this layout share recycled
        // views.
        return R.layout.boost_dialog_list_item;
    }

    @Override
    public void bindData(final BaseDataModel model) {

    }

    @Override
    public View getView(final View view, final LayoutInflater inflater, final ViewGroup viewGroup) {
        View boostItemView;
        // A null view means there is nothing to recycle: inflate without attaching to the parent
        // and store the new holder as the tag. Otherwise the recycled view's tag must be a
        // BoostItemViewHolder, or the cast throws.
        if (view == null) {

            boostItemView = inflater.inflate(R.layout.boost_dialog_list_item, viewGroup, false);
            holder = new BoostItemViewHolder(boostItemView);
            boostItemView.setTag(holder);
        } else {
            boostItemView = view;
            holder = (BoostItemViewHolder) view.getTag();
        }

        // A fresh runnable per bind captures this item, so a tap reports this row's addon even on
        // a recycled view.
        final BoostSelectionRunnable clickRunnable = new BoostSelectionRunnable(this);

        boolean clickable = !addon.isDisabled();
        BoostItemBinder.bindData(context, currencyInfo, addon, holder, clickRunnable, clickable);

        return boostItemView;
    }

    private static class BoostItemBinder {

        static void bindData (final Context context,
                              final ShopTracker currencyInfo,
                              final BoostAddonModel addon,
                              final BoostItemViewHolder holder,
                              final BoostSelectionRunnable clickRunnable,
                              final boolean clickable) {

            final View container = holder.container;
            final TextView button = holder.button;
            final TextView subtitle = holder.subtitle;
            final TextView price = holder.price;
            final FrameLayout overlay = holder.overlay;

            // A null addon leaves the row's views as they were, including any text from a
            // previously bound addon.
            if (addon != null) {

                List<String> freeBoostList = addon.freeBoostList;
                String priceStr;
                int priceColor;
                int approvedBoosts = 0;
                // With free boosts the price shows their count: a list of 2 ids gives "2 "
                // followed by the free string, in green. Otherwise it is the formatted price in
                // circlesText_02.
                if (!AppUtils.isEmptyList(freeBoostList)) {
                    approvedBoosts = freeBoostList.size();
                    priceStr = approvedBoosts + " " + context.getString(R.string.free);
                    priceColor = R.color.green;
                } else {
                    priceStr = UsageFormatter.formatPrice(addon.getPrice(), true);
                    priceColor = R.color.circlesText_02;
                }

                String buttonLabel;
                String subtitleText = "";
                // Unlimited addons use the unlimited title as the label. Only when there are no
                // free boosts is the daily postfix appended to the price, so a free unlimited
                // addon shows just the free count.
                if (addon.isUnlimited()) {
                    buttonLabel = context.getString(R.string.boost_unlimited_title);
                    if (approvedBoosts <= 0) {
                        priceStr = UriUtils.builderOf(priceStr).append(context.getString(R.string.daily_postfix)).toString();
                    }
                } else {
                    // For other addons, the label in both branches is the value formatted with its
                    // unit type, upper-cased.
                    if (AppConfig.getInstance().isDirectPurchaseEnabled()) {
                        buttonLabel = UsageFormatter.formatUnit(addon.getValue(), addon.getUnitType()).toUpperCase();
                    } else {
                        buttonLabel = UsageFormatter.formatUnit(addon.getValue(), addon.getUnitType()).toUpperCase();
                    }
                }

                // The first combo part becomes the button label, the rest are listed as free extras
                final List<BoostAddonComboModel> combos = addon.boostComboList;
                if (!AppUtils.isEmptyList(combos)) {
                    int pos = 0;
                    for (BoostAddonComboModel comboModel : combos) {

                        String freeComboStr = UsageFormatter.formatUsage(comboModel.getValue(), comboModel.getUnitType(), true);
                        if (pos == 0) {
                            buttonLabel = freeComboStr;
                        } else {
                            // Example: combos A, B, C give button A and a subtitle of the free
                            // string, a space and B, then a newline, then the free string, a space
                            // and C. The newline is added only once subtitleText is non-empty, so
                            // the subtitle never starts with a break.
                            subtitleText = UriUtils.builderOf(TextUtils.isEmpty(subtitleText) ? subtitleText : StringUtils.concat(subtitleText, "\n"))
                                    .append(context.getString(R.string.free))
                                    .append(" ")
                                    .append(freeComboStr).toString();
                        }
                        pos++;
                    }
                }

                button.setText(buttonLabel);
                button.setTag(addon);
                // Call addons replace any combo subtitle with the addon title; an empty title then
                // hides the subtitle.
                if (AddonType.calls == addon.getType()) {
                    subtitleText = addon.getTitle();
                }
                if (!TextUtils.isEmpty(subtitleText)) {

                    subtitle.setText(subtitleText);
                    subtitle.setVisibility(View.VISIBLE);
                } else {
                    subtitle.setVisibility(View.GONE);
                }

                price.setText(priceStr);
                price.setTextColor(ContextCompat.getColor(context, priceColor));

                // The container's tap goes through PartnerClickListener with the button, the
                // tracker and the runnable, whose run calls the purchase listener.
                container.setOnClickListener(new PartnerClickListener(button, currencyInfo, clickRunnable, 1));
                container.setEnabled(clickable);
                // The overlay follows isDisabled directly, matching the clickable flag computed in
                // getView.
                overlay.setVisibility(addon.isDisabled() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
