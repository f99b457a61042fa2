/*
 * Describes usage for one pay-as-you-use category: the usage type, the amount consumed and its
 * unit, the total price, the price per unit and a visibility flag.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * this model provides information on user's usage for a miscellaneous category
 */
public class UsageCategoryModel implements Serializable {

    private static final long serialVersionUID = 1534204800L;

    private final UsageType mUsageType;
    private final double mValue;
    private final UnitType mUnitType;
    private final PriceModel mTotalPrice;
    private final PricePerUnit mPricePerUnit;
    private final boolean mIsVisible;

    /**
     * The unitType argument and unitPrice's own mUnitType are stored separately, and the
     * constructor does not compare them.
     */
    public UsageCategoryModel(UsageType usageType, double value, UnitType unitType, PriceModel totalPrice,
                              PricePerUnit unitPrice, boolean isVisible) {
        mUsageType = usageType;
        mValue = value;
        mUnitType = unitType;
        mTotalPrice = totalPrice;
        mPricePerUnit = unitPrice;
        mIsVisible = isVisible;
    }
}
