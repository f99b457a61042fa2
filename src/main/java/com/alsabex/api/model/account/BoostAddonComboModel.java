/*
 * Holds one part of a combo boost: an addon type, an amount and its unit, all final and set at
 * construction.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * One part of a combo boost.
 */
public class BoostAddonComboModel implements Serializable {

    private final AddonType type;
    /**
     * A double, so fractional amounts such as 0.5 can be held; read it together with unitType.
     */
    private final double value;
    private final UnitType unitType;

    public BoostAddonComboModel(AddonType type, double value, UnitType unitType) {
        this.type = type;
        this.value = value;
        this.unitType = unitType;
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
}
