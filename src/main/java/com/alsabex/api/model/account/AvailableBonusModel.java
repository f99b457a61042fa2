/*
 * A claimable bonus, immutable after construction, that sorts by expiry date so that
 * Collections.sort on a list of them puts the soonest expiry first.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * A bonus the user can still claim.
 */
public class AvailableBonusModel implements Serializable, Comparable<AvailableBonusModel> {

    private final String id;
    private final String title;
    private final String description;
    private final Date startDate;
    private final BasicDataModel data;
    /**
     * Public as well as exposed through getExpiryDate; it is the only field that compareTo reads.
     */
    public final Date expiryDate;

    public AvailableBonusModel(String id, String title, String description, Date startDate, BasicDataModel data, Date expiryDate) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.startDate = startDate;
        this.data = data;
        this.expiryDate = expiryDate;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Date getStartDate() {
        return startDate;
    }

    public BasicDataModel getData() {
        return data;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    /** Bonuses that expire sooner come first. */
    @Override
    public int compareTo(AvailableBonusModel other) {
        // A null expiryDate on either side throws NullPointerException. Equal dates give 0, so in
        // a stable sort two bonuses with the same expiry keep their order.
        return expiryDate.compareTo(other.expiryDate);
    }
}
