/*
 * Holds one usage counter in whole units: the amounts left and used, the unit and usage types, a
 * section minimum, a prorated flag and a description. Only the amounts left and used and the unit
 * type have getters.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * This model provides information on specific usage
 */
public class UsageDataModel implements Serializable {
    private static final long serialVersionUID = 1534204800L;
    /**
     * Left and used are ints, so this model holds whole units only and cannot keep fractional
     * amounts.
     */
    private final int mLeft;
    private final int mUsed;
    private final UnitType mUnitType;
    private final UsageType mUsageType;
    private final int mSectionMinValue;
    private final boolean mIsProrated;
    private final String mDescription;

    public UsageDataModel(int left, int used, UnitType unitType, UsageType usageType,
                          int sectionMinValue, boolean isProrated, String description) {
        mLeft = left;
        mUsed = used;
        mUnitType = unitType;
        mUsageType = usageType;
        mSectionMinValue = sectionMinValue;
        mIsProrated = isProrated;
        mDescription = description;
    }

    public int getLeft() {
        return mLeft;
    }

    public UnitType getUnitType() {
        return mUnitType;
    }

    public int getUsed() {
        return mUsed;
    }
}
