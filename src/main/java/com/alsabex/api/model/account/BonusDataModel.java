/*
 * Holds one bonus grant as final fields set by the constructor: when it was given, the order it
 * came from, its amount with a UsageType and UnitType, a price and a title.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * One bonus grant.
 */
public class BonusDataModel implements Serializable {

    private final Date date;
    private final String orderId;
    /**
     * A whole-number amount whose meaning depends on unit; being an int, it cannot hold fractional
     * amounts.
     */
    private final int value;
    private final UsageType type;
    private final PriceModel price;
    private final UnitType unit;
    private final String title;

    /**
     * Seven values stored by position in field order, without checks, so a null date, orderId,
     * price, unit or title is kept as is.
     */
    public BonusDataModel(Date date, String orderId, int value, UsageType type, PriceModel price, UnitType unit, String title) {
        this.date = date;
        this.orderId = orderId;
        this.value = value;
        this.type = type;
        this.price = price;
        this.unit = unit;
        this.title = title;
    }

    public Date getDate() {
        return date;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getValue() {
        return value;
    }

    public UsageType getType() {
        return type;
    }

    public PriceModel getPrice() {
        return price;
    }

    public UnitType getUnit() {
        return unit;
    }

    public String getTitle() {
        return title;
    }
}
