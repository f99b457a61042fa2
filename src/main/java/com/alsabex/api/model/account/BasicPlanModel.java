/*
 * Immutable snapshot of the basic plan: the data, SMS and call allowances, the price, and flags
 * for unlimited data, unlimited incoming and outgoing calls and changed components, plus the boost
 * unlimited option. Only some of these values have getters here.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * What the basic plan includes.
 */
public class BasicPlanModel implements Serializable {

    private final BasicDataModel data;
    private final BasicDataModel sms;
    private final BasicDataModel calls;
    private final PriceModel price;
    private final boolean componentsChanged;
    /**
     * The unlimited flags are kept apart from the allowances. A plan can have unlimitedData true
     * while data still holds an amount, and nothing here reconciles the two.
     */
    private final boolean unlimitedData;
    private final boolean unlimitedCallsIncoming;
    private final boolean unlimitedCallsOutgoing;
    private final BoostUnlimitedModel boostUnlimited;

    /**
     * Nine positional arguments, several sharing a type. Swapping data, sms and calls, or any of
     * the boolean flags, still compiles, so callers must keep this order.
     */
    public BasicPlanModel(BasicDataModel data, BasicDataModel sms, BasicDataModel calls, PriceModel price, boolean componentsChanged, boolean unlimitedData, boolean unlimitedCallsIncoming, boolean unlimitedCallsOutgoing, BoostUnlimitedModel boostUnlimited) {
        this.data = data;
        this.sms = sms;
        this.calls = calls;
        this.price = price;
        this.componentsChanged = componentsChanged;
        this.unlimitedData = unlimitedData;
        this.unlimitedCallsIncoming = unlimitedCallsIncoming;
        this.unlimitedCallsOutgoing = unlimitedCallsOutgoing;
        this.boostUnlimited = boostUnlimited;
    }

    public BasicDataModel getData() {
        return data;
    }

    public BasicDataModel getSms() {
        return sms;
    }

    public BasicDataModel getCalls() {
        return calls;
    }

    public PriceModel getPrice() {
        return price;
    }

    public boolean isUnlimitedData() {
        return unlimitedData;
    }

    public boolean isComponentsChanged() {
        return componentsChanged;
    }
}
