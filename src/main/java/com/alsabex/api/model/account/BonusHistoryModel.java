package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * One bonus history entry: what kind of bonus, how much data it gave, when it was added and
 * until when it is valid, whether it counts toward the leaderboard, and its display texts.
 */
public class BonusHistoryModel implements Serializable, Comparable<BonusHistoryModel> {
    public final String id;
    public final BonusType bonusType;
    public final BasicDataModel bonusData;
    public final Date bonusAddedDate;
    public final Date bonusExpiryDate;
    public final boolean leaderboardIncluded;
    public final String metadata1;
    public final String metadata2;
    public final String metadata3;
    public final String metadata4;
    public final String metadata5;
    public final String bonusTitle;
    public final String bonusImageId;

    public BonusHistoryModel(String id, BonusType bonusType, BasicDataModel bonusData, Date bonusAddedDate,
                             Date bonusExpiryDate, boolean leaderboardIncluded, String metadata1, String metadata2,
                             String metadata3, String metadata4, String metadata5, String bonusTitle,
                             String bonusImageId) {
        this.id = id;
        this.bonusType = bonusType;
        this.bonusData = bonusData;
        this.bonusAddedDate = bonusAddedDate;
        this.bonusExpiryDate = bonusExpiryDate;
        this.leaderboardIncluded = leaderboardIncluded;
        this.metadata1 = metadata1;
        this.metadata2 = metadata2;
        this.metadata3 = metadata3;
        this.metadata4 = metadata4;
        this.metadata5 = metadata5;
        this.bonusTitle = bonusTitle;
        this.bonusImageId = bonusImageId;
    }

    /** History order: the most recently added bonus first; entries without a date go last. */
    @Override
    public int compareTo(BonusHistoryModel other) {
        if (bonusAddedDate == null) return other.bonusAddedDate == null ? 0 : 1;
        if (other.bonusAddedDate == null) return -1;
        return other.bonusAddedDate.compareTo(bonusAddedDate);
    }
}
