/*
 * Holds a price as a numeric value with prefix and postfix text around it, plus an optional
 * percentage discount. The copy constructor lets subclasses start from an existing price. A NaN
 * value is stored as 0 in mValue, while actualValue keeps the value as it was passed in.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

public class PriceModel implements Serializable {

    private static final long serialVersionUID = 1534204800L;

    private final String mPrefix;
    private final double mValue;
    private final String mPostfix;
    private final double mDiscount;
    private final double actualValue;

    public PriceModel(String prefix, double value, String postfix) {
        this(prefix, value, postfix, 0);
    }

    public PriceModel(String prefix, double value, String postfix, double discount) {
        mPrefix = prefix;
        // NaN becomes 0 here so that getValue and getDiscountedValue never return NaN. The raw
        // input is kept separately in actualValue on the line below.
        mValue = Double.isNaN(value) ? 0 : value;
        mPostfix = postfix;
        mDiscount = discount;
        actualValue = value;
    }

    // copying constructor
    public PriceModel(PriceModel other) {
        mPrefix = other.mPrefix;
        mValue = other.mValue;
        mPostfix = other.mPostfix;
        mDiscount = other.mDiscount;
        // A copy takes actualValue from the source's cleaned mValue, so copying a NaN price gives
        // 0 here rather than NaN.
        actualValue = other.mValue;
    }

    public double getActualValue() {
        return actualValue;
    }

    public double getDiscount() {
        return mDiscount;
    }

    /**
     * The discount is a percentage: a value of 50 with a discount of 20 gives 50 - 20*50/100 = 40.
     * A zero or negative discount returns mValue unchanged.
     */
    public double getDiscountedValue() {
        return mDiscount > 0 ? mValue - mDiscount * mValue / 100.0 : mValue;
    }

    public String getPostfix() {
        return mPostfix;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public double getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return "PriceModel{" +
                "mPrefix='" + mPrefix + '\'' +
                ", mValue=" + mValue +
                ", mPostfix='" + mPostfix + '\'' +
                ", mDiscount=" + mDiscount +
                '}';
    }
}
