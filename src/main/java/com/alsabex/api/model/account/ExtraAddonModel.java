/*
 * Describes one extra addon of the plan (data, calls or sms) with its amount, unit, price, date,
 * payment type and whether it recurs, all fixed at construction. getAmount and getAddonId return
 * the same values as getValue and getId. compareTo sorts addons by amount alone.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * An extra addon (data, calls or sms) of the plan.
 */
public class ExtraAddonModel implements Serializable, Comparable<ExtraAddonModel> {

    private final String id;
    private final AddonType type;
    /**
     * The amount in unitType; compareTo reads only this number, so addons in different units are
     * compared by the bare value.
     */
    private final double value;
    private final UnitType unitType;
    private final PriceModel price;
    private final Date date;
    private final PaymentType paymentType;
    private final boolean recurrent;

    /**
     * Eight values stored by position, with no checks on null or range.
     */
    public ExtraAddonModel(String id, AddonType type, double value, UnitType unitType, PriceModel price, Date date, PaymentType paymentType, boolean recurrent) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.unitType = unitType;
        this.price = price;
        this.date = date;
        this.paymentType = paymentType;
        this.recurrent = recurrent;
    }

    public String getId() {
        return id;
    }

    public AddonType getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public UnitType getUnitType() {
        return unitType;
    }

    public PriceModel getPrice() {
        return price;
    }

    public Date getDate() {
        return date;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public boolean isRecurrent() {
        return recurrent;
    }

    /** The addon's amount in its unit (the same as getValue()). */
    public double getAmount() {
        return value;
    }

    public String getAddonId() {
        return id;
    }

    /** Add-ons are listed from the smallest amount to the largest. */
    @Override
    public int compareTo(ExtraAddonModel other) {
        // Double.compare orders by numeric value, so 1.5 against 3.0 gives a negative result; it
        // ranks NaN above every other value and -0.0 below 0.0, and equal amounts give 0, so a
        // stable sort keeps their input order.
        return Double.compare(value, other.value);
    }
}
