package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * The bonus banner: the date the user joined and the bonus data earned since.
 */
public class BonusBannerModel implements Serializable {
    public final Date joinedDate;
    public final BonusDataModel earnedData;

    public BonusBannerModel(Date joinedDate, BonusDataModel earnedData) {
        this.joinedDate = joinedDate;
        this.earnedData = earnedData;
    }
}
