package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * The user plan: basic plan, bill, billing cycle, addons and auto boost.
 */
public class UserPlanModel implements Serializable {

    private final BasicPlanModel basicPlan;
    private final BillModel bill;
    private final BillingCycle billingCycle;
    private final SubscribedAddon subscribedAddons;
    private final long monkey;
    private final AutoBoostModel autoBoost;

    public UserPlanModel(BasicPlanModel basicPlan, BillModel bill, BillingCycle billingCycle, SubscribedAddon subscribedAddons, long monkey, AutoBoostModel autoBoost) {
        this.basicPlan = basicPlan;
        this.bill = bill;
        this.billingCycle = billingCycle;
        this.subscribedAddons = subscribedAddons;
        this.monkey = monkey;
        this.autoBoost = autoBoost;
    }

    public BasicPlanModel getBasicPlan() {
        return basicPlan;
    }

    public BillModel getBill() {
        return bill;
    }

    public BillingCycle getBillingCycle() {
        return billingCycle;
    }

    public SubscribedAddon getSubscribedAddon() {
        return subscribedAddons;
    }

    /** Wait before the plan may be updated again (the response's "monkey", as in ErrorResponse). */
    public long getUpdateWaitingTime() {
        return monkey;
    }

    /** The basic plan, read for its price. */
    public BasicPlanModel getPlanDetails() {
        return basicPlan;
    }
}
