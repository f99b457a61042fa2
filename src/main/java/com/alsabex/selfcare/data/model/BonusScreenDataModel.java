/*
 * Collects everything the bonus screen shows into one object: referral and leaderboard data,
 * surprise bonuses, partner subscriptions, a banner, bonus history and data usage. The constructor
 * stores each argument as given, with no copying or null checks. Most fields are final, so only
 * the usage data can be replaced after construction. findEzLinkSubscription searches the partner
 * list by partner id.
 */
package com.alsabex.selfcare.data.model;

import com.alsabex.api.model.account.AvailableBonusModel;
import com.alsabex.api.model.account.BonusBannerModel;
import com.alsabex.api.model.account.BonusHistoryModel;
import com.alsabex.api.model.account.DataUsageModel;
import com.alsabex.api.model.account.LeaderScoreRating;
import com.alsabex.api.model.account.PartnerSubscriptionModel;
import com.alsabex.api.model.account.ReferralDataModel;

import java.util.List;

public class BonusScreenDataModel extends BaseDataModel {
    public final ReferralDataModel referralDataModel;
    public final LeaderScoreRating leaderScoreRating;
    public final List<AvailableBonusModel> surpriseBonusList;
    public final List<PartnerSubscriptionModel> partnerSubscriptionList;
    public final BonusBannerModel bonusBannerModel;
    public final List<BonusHistoryModel> bonusHistoryList;
    /**
     * Not final, so callers can replace the usage data later while the other fields stay fixed.
     */
    public DataUsageModel dataUsageModel;
    private String avatarId;

    public BonusScreenDataModel(
            ReferralDataModel referralDataModel,
            DataUsageModel dataUsageModel,
            List<BonusHistoryModel> bonusHistoryList,
            LeaderScoreRating leaderScoreRating,
            List<AvailableBonusModel> surpriseBonusList,
            BonusBannerModel bonusBannerModel,
            List<PartnerSubscriptionModel> partnerSubscriptionList) {
        this.referralDataModel = referralDataModel;
        this.dataUsageModel = dataUsageModel;
        this.bonusHistoryList = bonusHistoryList;
        this.leaderScoreRating = leaderScoreRating;
        this.surpriseBonusList = surpriseBonusList;
        this.bonusBannerModel = bonusBannerModel;
        this.partnerSubscriptionList = partnerSubscriptionList;
    }

    /**
     * Returns the first subscription whose partnerId matches "partner-ez-link" regardless of case,
     * so "PARTNER-EZ-LINK" also matches. Returns null when the list is null or nothing matches.
     */
    public PartnerSubscriptionModel findEzLinkSubscription() {
        if (this.partnerSubscriptionList != null) {
            for (PartnerSubscriptionModel model : this.partnerSubscriptionList) {
                // Calling equalsIgnoreCase on the literal means a null partnerId just fails to
                // match instead of throwing.
                if ("partner-ez-link".equalsIgnoreCase(model.partnerId)) {
                    return model;
                }
            }
        }
        return null;
    }
}
