/*
 * Decides which cards the Bonus screen list shows and keeps that set in step with the bound data.
 * bindModel stores the incoming model as screenData, then onListViewAttached walks each card kind
 * in turn. It adds a card only when it is missing and its condition holds, and removes it when the
 * condition fails. Conditions mix screenData fields with the shared UserPreferences instance,
 * AppConfig and the FeatureFlag from ServiceLocator, while CardIds supplies the key each card is
 * stored and looked up under.
 */
package com.alsabex.selfcare.ui.bonus;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.data.model.BonusScreenDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;
import com.alsabex.selfcare.ui.fragment.BonusScreenFragment;
import com.alsabex.selfcare.v2.ecosystem.pg.view.PGView;

import analytics.AnalyticsTracker;
import app.bonus.BonusActionListener;
import app.bonus.BonusCard;
import app.bonus.FirstBonusBanner;
import app.bonus.ValraRixItem;
import app.bonus.SurpriseBonusCard;
import app.dashboard.cards3.BonusBannerCard;
import map.FragmentNavigator;
import app.prefs.AppConfig;
import app.prefs.UserPreferences;
import app.home2.AdapterItem;
import app.home2.SectionManager;
import services.FeatureFlag;
import config.ServiceLocator;
import app.animation.AppUtils;

import java.util.ArrayList;

/***
 * This class simply manages cards to be shown in the Bonus screen
 */

public class BonusCardContainer extends SectionManager {
    public PromoCard.PromoCardListener promoListener;
    /**
     * Null until bindModel runs; every check below guards against that, so an unbound container
     * shows only the cards that do not depend on screen data.
     */
    public BonusScreenDataModel screenData;
    public BonusActionListener actionListener;
    public CommonActionDialog.ActionDialogListener dialogListener;
    public FragmentNavigator contentModel;
    /**
     * Code copied into the promo card's input right after that card is added; empty or null leaves
     * the input as it is.
     */
    public String prefilledPromoCode;
    public BonusScreenFragment fragment;
    public Context context2;
    public AppConfig appSettings;

    public BonusCardContainer(Context context, PromoCard.PromoCardListener promoListener, BonusActionListener actionListener,
                              CommonActionDialog.ActionDialogListener dialogListener,
                              FragmentNavigator contentModel,
                              String prefilledPromoCode, BonusScreenFragment fragment, AnalyticsTracker analyticsTracker) {
        super(context);
        context2 = context;
        this.promoListener = promoListener;
        this.actionListener = actionListener;
        this.dialogListener = dialogListener;
        this.contentModel = contentModel;
        this.prefilledPromoCode = prefilledPromoCode;
        this.fragment = fragment;
        new ArrayList<>();

        appSettings = new AppConfig(context2);
    }

    @Override
    public void onListViewAttached() {
        // add and remove items as necessary, based on newly provided screenData

        boolean hasPartnerSubscriptionAvailable = screenData != null
                && !AppUtils.isEmptyList(screenData.partnerSubscriptionList)
                && screenData.findEzLinkSubscription() != null;

        // Short-circuit keeps the second findEzLinkSubscription call from running unless the first
        // returned non-null.
        boolean isPartnerSubscribed = hasPartnerSubscriptionAvailable &&
                screenData.findEzLinkSubscription().subscribed;

        boolean goldenCircleUser = UserPreferences.getInstance().isGoldenCircleUser();

        // CIRCLES_FIRST is keyed by ordinal() rather than getKey(); both give 3 because each
        // constant's ordering equals its position.
        if (goldenCircleUser) {
            if (!hasItemFor(CardIds.CIRCLES_FIRST)) {
                FirstBonusBanner firstBonusBanner = new FirstBonusBanner(context2);
                addItem(CardIds.CIRCLES_FIRST.ordinal(), firstBonusBanner, false);
            }
        } else {
            removeItemFor(CardIds.CIRCLES_FIRST);
        }

        // Golden-circle users never get this banner, so it and the CIRCLES_FIRST banner are never
        // shown together.
        boolean canShowBonusBanner = !UserPreferences.getInstance().isGoldenCircleUser() &&
                screenData != null && screenData.bonusBannerModel != null;

        if (canShowBonusBanner) {
            if (!hasItemFor(CardIds.BONUS_BANNER)) {
                BonusBannerCard bonusBannerCard = new BonusBannerCard(context2, screenData.bonusBannerModel);
                addItem(CardIds.BONUS_BANNER.getKey(), bonusBannerCard, true);
            }
        } else {
            removeItemFor(CardIds.BONUS_BANNER);
        }

        if (screenData != null && screenData.dataUsageModel != null) {
            if (!hasItemFor(CardIds.ACTIVE_BONUS) && !hasItemFor(CardIds.ACTIVE_BONUS)) {
                // Active bonus
                BonusCard bonusCard = new BonusCard(context2, screenData);
                addItem(CardIds.ACTIVE_BONUS.getKey(), bonusCard, true);
            }
        } else {
            removeItemFor(CardIds.ACTIVE_BONUS);
        }

        // && binds tighter than ||, so the header shows when a subscribed partner subscription
        // exists or the feature flag is on; for example, no partner list but the flag enabled
        // still adds it. Unlike the other cards it is added on every pass without a hasItemFor
        // check.
        if (hasPartnerSubscriptionAvailable && isPartnerSubscribed || ServiceLocator.get(FeatureFlag.class).isEnabled()) {
            // Category header
            CategoryHeaderCard categoryHeaderCard = new CategoryHeaderCard(context2.getString(R.string.lbl_daily_poll));
            addItem(CardIds.CATEGORY_ACTIVE_REWARDS.getKey(), categoryHeaderCard, true);

        } else {
            removeItemFor(CardIds.CATEGORY_ACTIVE_REWARDS);
        }

        boolean showSurpriseItem = screenData != null && !AppUtils.isEmptyList(screenData.surpriseBonusList);
        if (showSurpriseItem) {
            if (!hasItemFor(CardIds.SURPRISE)) {
                SurpriseBonusCard surpriseBonusCard = new SurpriseBonusCard(context2, screenData, dialogListener);
                addItem(CardIds.SURPRISE.getKey(), surpriseBonusCard, true);
            }
        } else {
            removeItemFor(CardIds.SURPRISE);
        }

        // All four conditions must hold: bound data, a referral model, a non-empty referral code
        // and the referral setting enabled in AppConfig.
        boolean canShowReferral = screenData != null &&
                screenData.referralDataModel != null &&
                !TextUtils.isEmpty(screenData.referralDataModel.referralCode) &&
                appSettings.isReferralEnabled();
        if (canShowReferral) {
            if (!hasItemFor(CardIds.REFERRAL)) {
                ValraRixItem valraRixItem = new ValraRixItem(context2, screenData, actionListener, UserPreferences.getInstance().isGoldenCircleUser());
                addItem(CardIds.REFERRAL.getKey(), valraRixItem, true);
            }
        } else {
            removeItemFor(CardIds.REFERRAL);
        }

        // The promo card is only ever added here, never removed, so once present it stays for
        // later passes even if the user or plan changes.
        if (!hasItemFor(CardIds.PROMO)) {
            boolean canShowPromo = UserPreferences.getInstance().isGoldenCircleUser();
            if (!canShowPromo) {
                // otherwise the promo card is only shown on this plan
                String planName = appSettings.getPlanName();
                // Non-golden users qualify only when the plan name matches CirclesThree ignoring
                // case, e.g. "circlesthree" passes while an empty or other name does not.
                canShowPromo = !TextUtils.isEmpty(planName) && planName.equalsIgnoreCase("CirclesThree");
            }
            if (canShowPromo) {
                PromoCard promoCard = new PromoCard(context2, promoListener);
                addItem(CardIds.PROMO.getKey(), promoCard, true);
                // Reads the card back through the container rather than using promoCard directly;
                // setPromoCode writes nothing until the card has built its view holder.
                PromoCard cardInstance = getPromoCard();
                if (null != cardInstance && !TextUtils.isEmpty(prefilledPromoCode))  {
                    cardInstance.setPromoCode(prefilledPromoCode);
                }
            }
        }

        // The poll widget needs both the feature flag and a fragment currently attached to an
        // activity; fragment fills two of PGView's constructor parameters.
        if (ServiceLocator.get(FeatureFlag.class).isEnabled()
                &&
                (null != fragment.getActivity())) {
            if (!hasItemFor(CardIds.GAME)) {
                PGView pgView = new PGView(context2, fragment, fragment);
                PGView.PollWidget view = pgView.new PollWidget();
                addItem(CardIds.GAME.getKey(), view, true);
            }
        } else {
            removeItemFor(CardIds.GAME);
        }

        // An empty header card under FOOTER_PADDING, the highest key, is added on every pass as
        // bottom padding.
        CategoryHeaderCard footerSpaceCard = new CategoryHeaderCard("");
        addItem(CardIds.FOOTER_PADDING.getKey(), footerSpaceCard, true);
    }

    @Override
    public void bindModel(BaseDataModel model) {
        // The cast throws ClassCastException for any model that is not a BonusScreenDataModel; the
        // card set is rebuilt before the base class handles the model.
        this.screenData = (BonusScreenDataModel) model;
        onListViewAttached();
        super.bindModel(model);
    }

    /**
     * Returns null when no item is stored under PROMO or the stored item is not a PromoCard.
     */
    public final PromoCard getPromoCard() {
        AdapterItem adapterItem = getItemFor(CardIds.PROMO);
        if (null != adapterItem && adapterItem instanceof PromoCard) {
            return (PromoCard) adapterItem;
        }
        return null;
    }

    /**
     * Plain text row used both for section headings and, with empty text, for footer spacing; the
     * private constructor means only this container creates one.
     */
    public static class CategoryHeaderCard extends AdapterItem {

        public final String headerText;
        public HeaderViewHolder holder;

        private CategoryHeaderCard(String headerText) {

            this.headerText = headerText;
        }

        @Override
        public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
            // View-holder pattern: a fresh view is inflated and tagged with its holder, while a
            // recycled view hands back the holder stored in its tag.
            if (convertView == null) {
                View layoutView = inflater.inflate(R.layout.bonus_category_header_basecustomitem, parent, false);
                holder = new HeaderViewHolder(layoutView);
                layoutView.setTag(holder);
                convertView = layoutView;
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }

            holder.headerTextView.setText(headerText);
            return convertView;
        }

        @Override
        public int getViewType() {
            return R.layout.bonus_category_header_basecustomitem;
        }

        @Override
        public void bindData(BaseDataModel model) {

        }

        public static class HeaderViewHolder {
            public final TextView headerTextView;

            public HeaderViewHolder(View layoutView) {
                headerTextView = (TextView) layoutView.findViewById(R.id.bonus_category_header_basecustomitem_header);
            }
        }
    }

    /**
     * getKey returns the number given to each constant, the key SectionManager stores the card
     * under; the numbers follow declaration order, 0 for CATEGORY_ACTIVE_REWARDS through 9 for
     * FOOTER_PADDING.
     */
    public enum CardIds implements SectionManager.KeyedItem {
        CATEGORY_ACTIVE_REWARDS(0), GAME(1),
        REFERRAL(2), CIRCLES_FIRST(3),
        BONUS_BANNER(4), ACTIVE_BONUS(5),
        SCORE(6), PROMO(7), SURPRISE(8),
        FOOTER_PADDING(9);
        private final int ordering;
        CardIds(int ordering) {
            this.ordering = ordering;
        }

        @Override
        public int getKey() {
            return ordering;
        }
    }

}
