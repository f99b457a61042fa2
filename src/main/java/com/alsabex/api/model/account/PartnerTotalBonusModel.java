package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * Total bonus data earned through a partner subscription.
 */
public class PartnerTotalBonusModel implements Serializable {
    public final double value;
    public final UnitType unit;

    public PartnerTotalBonusModel(double value, UnitType unit) {
        this.value = value;
        this.unit = unit;
    }
}
