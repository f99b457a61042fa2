/*
 * Gathers usage figures for five sources (the plan itself, extras, bonuses, boosts and plus
 * addons), each as a UsageDataModel, together with a promotion. Every field is final and its
 * getter returns it as is.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * Usage of the plan, extras, bonuses, boosts and plus addons.
 */
public class DataUsageModel implements Serializable {

    private final UsageDataModel basic;
    private final UsageDataModel extra;
    private final UsageDataModel bonus;
    private final UsageDataModel boost;
    private final UsageDataModel plus;
    private final PromotionModel promotion;

    /**
     * Five arguments share the UsageDataModel type, so callers must keep the order basic, extra,
     * bonus, boost, plus; a swap compiles but reports usage under the wrong source.
     */
    public DataUsageModel(UsageDataModel basic, UsageDataModel extra, UsageDataModel bonus, UsageDataModel boost, UsageDataModel plus, PromotionModel promotion) {
        this.basic = basic;
        this.extra = extra;
        this.bonus = bonus;
        this.boost = boost;
        this.plus = plus;
        this.promotion = promotion;
    }

    public UsageDataModel getBasic() {
        return basic;
    }

    public UsageDataModel getExtra() {
        return extra;
    }

    public UsageDataModel getBonus() {
        return bonus;
    }

    public UsageDataModel getBoost() {
        return boost;
    }

    public UsageDataModel getPlus() {
        return plus;
    }

    public PromotionModel getPromotion() {
        return promotion;
    }
}
