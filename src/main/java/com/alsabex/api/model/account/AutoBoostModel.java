/*
 * Immutable auto boost setting, set once in the constructor: whether it is on, what it costs and
 * how much it adds.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * Auto boost setting: on or off, price and amount.
 */
public class AutoBoostModel implements Serializable {

    private final boolean enabled;
    /**
     * Price and amount are stored as given and may be null; nothing here checks them against
     * enabled.
     */
    private final PriceModel price;
    private final BasicDataModel data;

    public AutoBoostModel(boolean enabled, PriceModel price, BasicDataModel data) {
        this.enabled = enabled;
        this.price = price;
        this.data = data;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public PriceModel getPrice() {
        return price;
    }

    public BasicDataModel getData() {
        return data;
    }
}
