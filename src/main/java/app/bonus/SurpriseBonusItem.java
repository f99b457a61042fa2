/*
 * Renders one surprise-bonus row and launches its redeem dialog. getView inflates or reuses a row,
 * and bindData fills the title, expiry subtitle and data amount and attaches a click handler.
 * Tapping the amount shows the account dialog when the security lock is on. Otherwise it opens a
 * dialog whose primary action is a ShareOrPurchaseAction for this bonus id, with an
 * ActivateBonusRunnable as its success callback. That runnable notifies the card's listener and
 * logs analytics.
 */
package app.bonus;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation.AppUtils;
import app.animation.UsageFormatter;
import app.home2.AdapterItem;
import app.purchase.actions.ShareOrPurchaseAction;

import com.alsabex.api.model.account.AvailableBonusModel;
import com.alsabex.api.model.account.BasicDataModel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;

/**
 * Single item of Surprise Bonus in the list.
 */

public class SurpriseBonusItem extends AdapterItem {

    /**
     * Set either when this item inflates its own row or when it adopts a recycled row's holder in
     * getView.
     */
    public SurpriseBonusItemHolder holder;
    public AvailableBonusModel bonus;
    public Context context;
    public CommonActionDialog.ActionDialogListener listener;

    public SurpriseBonusItem(Context context,
                             AvailableBonusModel bonus,
                             CommonActionDialog.ActionDialogListener listener) {
        this.context = context;
        this.bonus = bonus;
        this.listener = listener;
    }

    /**
     * Binding uses the bonus and listener from the constructor rather than a passed model.
     */
    @Override
    public void bindData(BaseDataModel dataModel) {
        // no op
    }

    @Override
    public int getViewType() {
        return R.layout.surprise_bonus_list_item;
    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        // Three cases. With no recycled view and no holder, a new row is inflated and bound. With
        // no recycled view but an existing holder, the earlier row is returned without rebinding.
        // With a recycled view, that row's holder is taken from its tag and rebound with this
        // item's bonus.
        if (convertView == null) {
            if (holder == null) {
                convertView = inflater.inflate(R.layout.surprise_bonus_list_item, parent, false);
                // The holder is stored as the view's tag so a later reuse of this row can recover
                // it.
                convertView.setTag(holder = new SurpriseBonusItemHolder(convertView));
                bindData();
            }
        } else {
            holder = (SurpriseBonusItemHolder) convertView.getTag();
            bindData();
        }
        return holder.root;
    }

    public final void bindData() {

        holder.title.setText(R.string.surprise_bonus_item_title);

        String subtitle = "";
        // Without an expiry date the subtitle stays empty and is hidden below.
        if (bonus.expiryDate != null) {
            String formattedDate = AppUtils.formatDayMonth(bonus.expiryDate);
            subtitle = context.getString(R.string.surprise_bonus_item_subtitle, formattedDate);
        }
        holder.subtitle.setText(subtitle);
        holder.subtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);

        BasicDataModel basicData = bonus.getData();
        // With no data model, the added-data label shows the not-available string in place of an
        // amount.
        String dataUsage = basicData != null ?
                UsageFormatter.formatUnit(basicData.getValue(), basicData.getUnit()) :
                context.getString(R.string.not_available);

        String dataAddonText = context.getString(R.string.added_data_label, dataUsage);
        holder.data.setText(dataAddonText);
        // The listener is set again on every bind, so a recycled row acts on the bonus it
        // currently shows.
        holder.data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Handed to the dialog as successCallback; when it runs it notifies the card's
                // listener and logs the activation.
                ActivateBonusRunnable activateRunnable = new ActivateBonusRunnable(SurpriseBonusItem.this);
                String bonusId = bonus.getId();
                String expiry = AppUtils.formatDayMonth(bonus.expiryDate);
                // All dialog strings are resolved before the security-lock check, so they are
                // built even when only the account dialog appears.
                String description = context.getString(R.string.surprise_bonus_use_now_description, expiry);
                String title = context.getString(R.string.surprise_bonus_dialog_title);
                if (context != null) {
                    // With the security lock on, the account dialog replaces the bonus dialog
                    // entirely.
                    if (DialogLauncher.isSecurityLockEnabled()) {
                        DialogLauncher.showAccountDialog(context);
                    } else {
                        CommonActionDialog.DialogConfig config =
                                new CommonActionDialog.DialogConfig();
                        config.primaryAction = new ShareOrPurchaseAction(bonusId, 1);
                        config.title = title;
                        config.description = description;
                        config.priceText = "";
                        config.footerText = "";
                        config.finishOnTap = true;
                        config.toolbarColorRes = R.color.white;
                        config.closeIconRes = R.drawable.ic_close_dark;
                        config.titleColor = R.color.circlesText_01;
                        config.successCallback = activateRunnable;
                        config.buttonBackgroundRes = R.drawable.selector_button_green;
                        config.buttonTextColorRes = R.color.green;
                        config.buttonText = context.getString(
                                R.string.birthday_bonus_dialog_confirm);
                        config.launch(context);
                    }
                }
            }
        });
    }

    /**
     * Inner class that caches the row's text views so a recycled row can be rebound without
     * repeated lookups.
     */
    public class SurpriseBonusItemHolder {

        public final View root;
        public final TextView title;
        public final TextView subtitle;
        public final TextView data;

        public SurpriseBonusItemHolder(View contentView) {
            root = contentView;

            ImageView image = (ImageView) contentView.findViewById(R.id.bonus_image);
            title = (TextView) contentView.findViewById(R.id.bonus_title);
            subtitle = (TextView) contentView.findViewById(R.id.bonus_subtitle);
            data = (TextView) contentView.findViewById(R.id.bonus_data);

            title.setTypeface(AppUtils.getRobotoTypeface(true));
        }
    }
}
