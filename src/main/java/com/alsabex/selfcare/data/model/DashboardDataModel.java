/*
 * Groups the pieces the dashboard is built from: usage, profile, plan, birthday bonuses, top-ups,
 * referral and leaderboard data, analytics, a banner and roaming rates. There is no constructor
 * that sets them. The public fields are assigned directly by callers, and only the boost history
 * goes through a setter.
 */
package com.alsabex.selfcare.data.model;

import com.alsabex.api.model.account.AvailableBonusModel;
import com.alsabex.api.model.account.BonusBannerModel;
import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.api.model.account.DataUsageModel;
import com.alsabex.api.model.account.OtherUsageModel;
import com.alsabex.api.model.account.RoamingRatesModel;
import com.alsabex.api.model.account.UserPlanModel;
import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.api.model.analytics.AppAnalyticsModel;

import java.util.List;

public class DashboardDataModel extends BaseDataModel {

    /**
     * A fixed version id for Java serialization, so the id does not change just because fields are
     * added or removed.
     */
    private static final long serialVersionUID = 1534204800L;

    public DataUsageModel mDataUsageModel;
    public OtherUsageModel mUsageModel;
    public UserProfileModel mProfileModel;
    public UserPlanModel mPlanModel;
    public List<AvailableBonusModel> birthdayBonusList;
    public List<BoostAddonModel> mTopupList;
    public ValraRixModel mValraRixModel;
    public AppAnalyticsModel mAppAnalyticsModel;
    public BonusBannerModel bonusBannerModel;
    public RoamingRatesModel mProfileRoamingModel;
    private List<BoostAddonModel> mBoostHistoryList;

    /**
     * Stores the list reference as given; null is accepted.
     */
    public void setBoostHistoryList(List<BoostAddonModel> boostAddonModelList) {
        mBoostHistoryList = boostAddonModelList;
    }

}
