/*
 * Renders one row of a bonus history list from a BonusHistoryModel, either as an ordinary bonus
 * entry or, when isReferral is set, as a referral entry. getView inflates or reuses the row, keeps
 * a BonusItemViewHolder in the view's tag, and calls bindViews, which picks the icon, title,
 * subtitle, "new" badge and added-data text. Titles, subtitles and fallback icons come from the
 * BonusType through getSubtitle and getBonusIcon. The badge compares the bonus date with
 * last-viewed timestamps from NotificationPreferences, captured once when the item is built.
 */
package app.bonus;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsabex.api.model.account.BonusHistoryModel;
import com.alsabex.api.model.account.BonusType;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import app.animation.AppUtils;
import app.animation.UsageFormatter;
import app.support5.CodeFormatter;
import images.ImageLoader;
import app.home2.AdapterItem;
import app.http.request.ApiParsers;
import app.network.StandAloneUrlGenerator;
import app.payloads.StringUtils;
import app.payment.prefs.NotificationPreferences;

import java.util.Date;

/**
 * A list adapter item for a single bonus; getView must run before bindViews, because bindViews
 * writes into holder.
 */
public class BonusHistoryItem extends AdapterItem {

    public Context context;
    public BonusHistoryModel model;
    /**
     * When true, the row's title is the referral text from metadata1 and its subtitle is the added
     * date, instead of the type-based texts.
     */
    public boolean isReferral;
    /**
     * Set by getView, either freshly created or taken from a recycled row's tag.
     */
    public BonusItemViewHolder holder;

    /**
     * Snapshot of the last time the bonus history was viewed, taken in the constructor; in the
     * non-referral mode, bonuses added after it get the badge.
     */
    public Date startDate;
    /**
     * The same kind of snapshot for the referral list, used by the referral mode's badge check.
     */
    public Date endDate;

    /**
     * Built once when the class loads; bindViews appends model.bonusImageId to it to form each
     * icon URL.
     */
    public static final String IMAGE_BASE_URL = new StandAloneUrlGenerator().generateUrl("api/v3/res/account/addon/bonus/history/item/icon/", null, true, true);

    public BonusHistoryItem(Context context, BonusHistoryModel model, boolean isReferral) {
        this.context = context;
        this.model = model;
        this.isReferral = isReferral;
        // Both timestamps are read only at construction, so later changes to the preferences do
        // not move these comparison points for an existing item.
        startDate = new Date(NotificationPreferences.getInstance().getBonusHistoryLastViewed());
        endDate = new Date(NotificationPreferences.getInstance().getBonusHistoryReferralsLastViewed());
    }

    @Override
    public int getViewType() {
        // The layout resource id doubles as the adapter view type, so all bonus rows share one
        // recycling pool.
        return R.layout.bonus_history_list_item;
    }

    /**
     * Data comes in through the constructor; this override ignores its argument.
     */
    @Override
    public void bindData(BaseDataModel data) {
    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {

        // A fresh row is inflated only when no holder exists yet; if this item already has a
        // holder, the method returns that holder's row without inflating or rebinding it.
        if (convertView == null) {
            if (holder == null) {
                convertView = inflater.inflate(R.layout.bonus_history_list_item, parent, false);
                // The holder is stored in the view's tag so a recycled row can hand it to
                // whichever item gets it next.
                convertView.setTag(holder = new BonusItemViewHolder(convertView));
                bindViews();
            }
        } else {
            // Takes the recycled row's holder and rebinds it with this item's model.
            holder = (BonusItemViewHolder) convertView.getTag();
            bindViews();
        }

        // holder.title is the root row view given to the holder, not a text view.
        return holder.title;
    }

    /**
     * Starts from metadata1 in upper case (empty when null) and overrides it by type: referral
     * uses metadata1 run through CodeFormatter when non-empty, loyalty inserts a month count, and
     * the two install types use fixed strings. Any other type keeps the upper-cased value.
     */
    public final String getSubtitle(BonusType bonusType) {
        String subtitle = model.metadata1 != null ? model.metadata1.toUpperCase() : "";
        if (bonusType == BonusType.referral) {
            // When metadata1 is null or empty it is returned unchanged, so the result can be null
            // on this path.
            subtitle = model.metadata1 != null && model.metadata1.length() != 0 ? CodeFormatter.format(model.metadata1) : model.metadata1;
        } else if (bonusType == BonusType.loyalty) {
            // A null or empty metadata1 falls back to "6"; for example, null yields the loyalty
            // string filled with "6".
            String months = !TextUtils.isEmpty(model.metadata1) ? model.metadata1 : "6";
            subtitle = context.getString(R.string.bonus_history_loyalty_subtitle, months);
        } else if (bonusType == BonusType.selfcare_install) {
            subtitle = context.getString(R.string.bonus_history_app_circlescare_subtitle);
        } else if (bonusType == BonusType.gentwo_install) {
            subtitle = context.getString(R.string.bonus_history_app_circlestalk_subtitle);
        }
        return subtitle;
    }

    public final void bindViews() {
        BonusType bonusType = model.bonusType;
        // Tries the remote icon first; if loading fails, the type's bundled drawable from
        // getBonusIcon is shown instead.
        ImageLoader.with(holder.icon)
                .load(Uri.parse(IMAGE_BASE_URL + model.bonusImageId))
                .error(getBonusIcon(bonusType))
                .into(holder.icon);
        String title, subtitle;
        if (isReferral) {
            // In referral mode the title is the referral subtitle text, that is, the formatted
            // metadata1.
            title = getSubtitle(BonusType.referral);
        } else {

            // A non-empty bonusTitle from the model wins over every type-based title; unlisted
            // types fall through to the "other" title.
            if (!TextUtils.isEmpty(model.bonusTitle)) {
                title = model.bonusTitle;
            } else if (bonusType == BonusType.birthday) {
                title = context.getString(R.string.bonus_history_birthday_title);
            } else if (bonusType == BonusType.referral) {
                title = context.getString(R.string.bonus_history_referral_title);
            } else if (bonusType == BonusType.surprise) {
                title = context.getString(R.string.bonus_history_surprise_title);
            } else if (bonusType == BonusType.promo) {
                title = context.getString(R.string.bonus_history_promo_title);
            } else if (bonusType == BonusType.promo_zalora) {
                title = context.getString(R.string.bonus_history_promo_zalora_title);
            } else if (bonusType == BonusType.promo_grab) {
                title = context.getString(R.string.bonus_history_promo_grab_title);
            } else if (bonusType == BonusType.promo_grab_rewards) {
                title = context.getString(R.string.bonus_history_promo_grab_rewards_title);
            } else if (bonusType == BonusType.promo_nrod) {
                title = context.getString(R.string.bonus_history_promo_nrod);
            } else if (bonusType == BonusType.promo_national_day) {
                title = context.getString(R.string.bonus_history_promo_national_day_title);
            } else if (bonusType == BonusType.loyalty) {
                title = context.getString(R.string.bonus_history_loyalty_title);
            } else if (bonusType == BonusType.portin) {
                title = context.getString(R.string.bonus_history_portin_title);
            } else if (bonusType == BonusType.selfcare_install) {
                title = context.getString(R.string.bonus_history_app_activation_title);
            } else if (bonusType == BonusType.gentwo_install) {
                title = context.getString(R.string.bonus_history_app_activation_title);
            } else if (bonusType == BonusType.other) {
                title = context.getString(R.string.bonus_history_other_title);
            } else if (bonusType == BonusType.promo_lazada) {
                title = context.getString(R.string.bonus_history_promo_lazada);
            } else if (bonusType == BonusType.promo_contract_buster) {
                title = context.getString(R.string.bonus_history_contract_buster_title);
            } else if (bonusType == BonusType.promo_gumtree) {
                title = context.getString(R.string.bonus_history_promo_gumtree);
            } else if (bonusType == BonusType.promo_new_year) {
                title = context.getString(R.string.bonus_history_promo_new_year);
            } else if (bonusType == BonusType.promo_uber_driver) {
                title = context.getString(R.string.bonus_history_promo_uber_driver);
            } else {
                title = context.getString(R.string.bonus_history_other_title);
            }
        }

        holder.titleView.setText(title);

        // The badge shows only if the list was viewed before (stored timestamp above 0) and the
        // bonus was added after the snapshot date. Example: a snapshot at 1000 ms and a
        // bonusAddedDate of 2000 ms give compareTo > 0 and a visible badge; a stored value of 0
        // hides every badge.
        if (isReferral) {
            NotificationPreferences mgr = NotificationPreferences.getInstance();
            if (mgr.getBonusHistoryReferralsLastViewed() > 0 && model.bonusAddedDate.compareTo(endDate) > 0) {
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setVisibility(View.GONE);
            }
        } else {
            NotificationPreferences mgr = NotificationPreferences.getInstance();
            if (mgr.getBonusHistoryLastViewed() > 0 && model.bonusAddedDate.compareTo(startDate) > 0) {
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setVisibility(View.GONE);
            }
        }

        // Referral rows show the date the bonus was added, formatted as dd/MM/yyyy.
        if (isReferral) {
            subtitle = context.getString(R.string.bonus_history_list_referrals_added_on
                    , ApiParsers.formatDateWithZone(model.bonusAddedDate, false, "dd/MM/yyyy"));
        } else {
            subtitle = getSubtitle(bonusType);
        }

        // Visibility is decided before the expiry text overrides the subtitle, so a row with an
        // expiry date stays visible even when its subtitle was empty.
        holder.subtitleView.setVisibility(!TextUtils.isEmpty(subtitle) || model.bonusExpiryDate != null ? View.VISIBLE : View.GONE);
        // An expiry date replaces whatever subtitle was built above with the expiry message.
        if (model.bonusExpiryDate != null) {
            Date date = model.bonusExpiryDate;
            String dateStr = ApiParsers.formatDateWithZone(date, false, "dd/MM/yyyy");
            subtitle = context.getString(R.string.bonus_history_list_expiry, dateStr);
        }
        holder.subtitleView.setText(subtitle);

        String addedDataText = "";
        // Without bonusData the label is filled with an empty string; with it, the formatted
        // amount gets a trailing "*" when the bonus counts toward the leaderboard.
        if (model.bonusData != null) {
            addedDataText = UsageFormatter.formatUnit(model.bonusData.getValue(), model.bonusData.getUnit());
            if (model.leaderboardIncluded)
                addedDataText = StringUtils.concat(addedDataText, "*");
        }
        addedDataText = context.getString(R.string.added_data_label, addedDataText);
        holder.dataView.setText(addedDataText);
    }

    /**
     * Looks up the row's child views once per inflated row, so rebinding does not search the view
     * tree again.
     */
    public static class BonusItemViewHolder {

        public final View title;
        public final TextView titleView;
        public final TextView subtitleView;
        public final TextView dataView;
        public final ImageView icon;
        public final ImageView badge;

        public BonusItemViewHolder(View v) {
            // The root row view is kept as title; getView returns it.
            title = v;
            icon = v.findViewById(R.id.bonus_image);
            badge = v.findViewById(R.id.bonus_history_list_item_notification_badge);
            titleView = v.findViewById(R.id.bonus_title);
            subtitleView = v.findViewById(R.id.bonus_subtitle);
            dataView = v.findViewById(R.id.bonus_data);

            titleView.setTypeface(AppUtils.getRobotoTypeface(true));
        }
    }

    /**
     * Maps a bonus type to a bundled drawable: each listed type has its own branch, the two
     * install types share the app icon, and other, null or unlisted types get the "others" icon.
     * Every branch replaces the initial value.
     */
    public static int getBonusIcon(BonusType bonusType) {
        int iconRes = R.drawable.ic_bonus_history_app;
        if (bonusType == BonusType.birthday) {
            iconRes = R.drawable.ic_bonus_history_birthday;
        } else if (bonusType == BonusType.referral) {
            iconRes = R.drawable.ic_bonus_history_referral;
        } else if (bonusType == BonusType.promo) {
            iconRes = R.drawable.ic_bonus_history_promo;
        } else if (bonusType == BonusType.promo_zalora) {
            iconRes = R.drawable.ic_bonus_history_promo_zalora;
        } else if (bonusType == BonusType.promo_nrod) {
            iconRes = R.drawable.ic_bonus_history_promo_nrod;
        } else if (bonusType == BonusType.promo_grab) {
            iconRes = R.drawable.ic_bonus_history_promo_grab;
        } else if (bonusType == BonusType.promo_grab_rewards) {
            iconRes = R.drawable.ic_bonus_history_promo_grab_rewards;
        } else if (bonusType == BonusType.promo_national_day) {
            iconRes = R.drawable.ic_bonus_history_promo_national_day;
        } else if (bonusType == BonusType.surprise) {
            iconRes = R.drawable.ic_bonus_history_surprise;
        } else if (bonusType == BonusType.loyalty) {
            iconRes = R.drawable.ic_bonus_history_loyalty;
        } else if (bonusType == BonusType.portin) {
            iconRes = R.drawable.ic_bonus_history_porting;
        } else if (bonusType == BonusType.selfcare_install) {
            iconRes = R.drawable.ic_bonus_history_app;
        } else if (bonusType == BonusType.gentwo_install) {
            iconRes = R.drawable.ic_bonus_history_app;
        } else if (bonusType == BonusType.other) {
            iconRes = R.drawable.ic_bonus_history_others;
        } else if (bonusType == BonusType.promo_lazada) {
            iconRes = R.drawable.ic_bonus_history_promo_lazada;
        } else if (bonusType == BonusType.promo_contract_buster) {
            iconRes = R.drawable.ic_contract_buster;
        } else if (bonusType == BonusType.promo_gumtree) {
            iconRes = R.drawable.ic_bonus_history_promo_gumtree;
        } else if (bonusType == BonusType.promo_new_year) {
            iconRes = R.drawable.ic_bonus_history_promo_new_year;
        } else if (bonusType == BonusType.promo_uber_driver) {
            iconRes = R.drawable.ic_bonus_history_uber_drivre;
        } else {
            iconRes = R.drawable.ic_bonus_history_others;
        }
        return iconRes;
    }

}
