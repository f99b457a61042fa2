/*
 * An immutable amount with its unit, for example 500 of some UnitType; the value is a plain int
 * with no range check.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * An amount with its unit.
 */
public class BasicDataModel implements Serializable {

    private final int value;
    private final UnitType unit;

    public BasicDataModel(int value, UnitType unit) {
        this.value = value;
        this.unit = unit;
    }

    public int getValue() {
        return value;
    }

    public UnitType getUnit() {
        return unit;
    }
}
