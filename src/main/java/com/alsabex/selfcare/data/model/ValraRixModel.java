/*
 * Pairs referral data with a leaderboard rating. Both are final and are set only in the
 * constructor. DashboardDataModel holds one of these in its mValraRixModel field.
 */
package com.alsabex.selfcare.data.model;

import com.alsabex.api.model.account.LeaderScoreRating;
import com.alsabex.api.model.account.ReferralDataModel;

public class ValraRixModel extends BaseDataModel {

    /**
     * Uses the same fixed serialization id value as DashboardDataModel.
     */
    private static final long serialVersionUID = 1534204800L;

    public final ReferralDataModel referralDataModel;
    public final LeaderScoreRating leaderScoreRating;

    public ValraRixModel(
            ReferralDataModel referralDataModel,
            LeaderScoreRating leaderScoreRating) {
        this.referralDataModel = referralDataModel;
        this.leaderScoreRating = leaderScoreRating;
    }

}
