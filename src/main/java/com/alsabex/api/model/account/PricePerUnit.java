package com.alsabex.api.model.account;

/**
 * this class adds the UnitType to a price model
 */
public class PricePerUnit extends PriceModel {

    private static final long serialVersionUID = 1534204800L;

    public final UnitType mUnitType;

    /**
     * Copies the given price, so a NaN actual value on it becomes 0 here.
     */
    public PricePerUnit(PriceModel priceModel, UnitType unitType) {
        super(priceModel);
        mUnitType = unitType;
    }
}
