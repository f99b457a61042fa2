package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.List;

/**
 * this class provides information that is used to display usages
 * this includes basic usage, pay as usage, usage for applications and boost usage
 */
public class OtherUsageModel implements Serializable {

    /**
     * Same value as other models in this package; keep it unchanged so stored instances still
     * deserialize.
     */
    private static final long serialVersionUID = 1534204800L;

    private final List<UsageDataModel> mBasicUsage;
    private final List<UsageCategoryModel> mPayAsUsage;
    private final List<UsageAppModel> mAppsUsage;
    private final List<UsageDataModel> mBoostUsage;
    private final PromotionModel mPromotionModel;

    /**
     * Lists are kept by reference and may be null; nothing here validates them.
     */
    public OtherUsageModel(List<UsageDataModel> basicUsage, List<UsageCategoryModel> payAsUsage,
                           List<UsageAppModel> appsUsage, List<UsageDataModel> boostUsage,
                           PromotionModel promotion) {
        mBasicUsage = basicUsage;
        mPayAsUsage = payAsUsage;
        mAppsUsage = appsUsage;
        mBoostUsage = boostUsage;
        mPromotionModel = promotion;
    }
}
