/*
 * Declares the request names for a larger dashboard load and holds four services injected lazily
 * through Koin, each resolved on first access.
 */
package com.alsabex.selfcare.dashboard.telco.repo.network;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import app.mapping2.AccountService;
import app.mapping2.AnalyticsApiHolder;
import app.mapping2.BonusResponseParser;
import app.mapping2.ProfileVerificationHolder;

@SuppressWarnings("Convert2Diamond")
public class RetrofitDashboardApiManagerCirclesZero {

    public enum ApiConstants {
        availableBonusGetApi,
        dataUsageDetailsGet,
        boostAddOnGet,
        boostAddonHistoryGet,
        earnedBonusGetApi,
        appAnalyticsGetApi,
        referralCodeGetApi,
        bonusBreakupGetApi,
        userProfileDetailsGet,
        userPlanDetailsGet
    }

    public static final int DEFAULT_CODE = 0;

    /**
     * Koin resolves each Lazy service only when getValue() is first called, so a missing
     * definition fails there rather than when this object is built.
     */
    public Lazy<AccountService> userProfileApi = KoinJavaComponent.inject(AccountService.class);
    public Lazy<ProfileVerificationHolder> planApi = KoinJavaComponent.inject(ProfileVerificationHolder.class);
    public Lazy<BonusResponseParser> circlesZeroApi = KoinJavaComponent.inject(BonusResponseParser.class);
    public Lazy<AnalyticsApiHolder> bannerApi = KoinJavaComponent.inject(AnalyticsApiHolder.class);

    public static String apiName(final RetrofitDashboardApiManagerCirclesZero apiManager, ApiConstants apiEnum) {
        // Same naming rule as RetrofitDashboardApiManager.apiName, so the shared constants
        // userProfileDetailsGet and userPlanDetailsGet give the same keys in both classes; for
        // example boostAddonHistoryGet gives "boostaddonhistoryget".
        return apiEnum.toString().toLowerCase().replace("\"", " ").trim();
    }
}
