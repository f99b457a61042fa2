package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * The current cycle of a partner subscription: points balance and cap, whether the points were
 * redeemed, its texts and dates, and the bonus it gave.
 */
public class PartnerCurrentCycleModel implements Serializable {
    public final double pointsBalance;
    public final double pointsCap;
    public final UnitType unit;
    public final boolean pointsRedeemed;
    public final String title;
    public final String description;
    public final Date startDate;
    public final Date endDate;
    public final String disclaimer;
    public final PartnerBonusModel bonus;

    public PartnerCurrentCycleModel(double pointsBalance, double pointsCap, UnitType unit, boolean pointsRedeemed,
                                    String title, String description, Date startDate, Date endDate,
                                    String disclaimer, PartnerBonusModel bonus) {
        this.pointsBalance = pointsBalance;
        this.pointsCap = pointsCap;
        this.unit = unit;
        this.pointsRedeemed = pointsRedeemed;
        this.title = title;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.disclaimer = disclaimer;
        this.bonus = bonus;
    }
}
