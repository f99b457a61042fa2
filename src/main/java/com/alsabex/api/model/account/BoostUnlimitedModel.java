/*
 * Holds the start and expiry dates of an unlimited boost as final references set at construction.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * Period of an unlimited boost.
 */
public class BoostUnlimitedModel implements Serializable {

    private final Date startDate;
    private final Date expiryDate;

    /**
     * Stored as given, with no check on order or null; the Date objects are assigned, not copied.
     */
    public BoostUnlimitedModel(Date startDate, Date expiryDate) {
        this.startDate = startDate;
        this.expiryDate = expiryDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }
}
