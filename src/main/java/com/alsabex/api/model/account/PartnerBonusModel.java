package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * Bonus data a partner subscription gave in its current cycle, and when.
 */
public class PartnerBonusModel implements Serializable {
    public final double value;
    public final UnitType unit;
    public final Date date;

    public PartnerBonusModel(double value, UnitType unit, Date date) {
        this.value = value;
        this.unit = unit;
        this.date = date;
    }
}
