/*
 * Holds the start, end and current dates of a billing cycle as final references set once at
 * construction.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * Start, end and current date of the billing cycle.
 */
public class BillingCycle implements Serializable {

    private final Date startDate;
    private final Date endDate;
    private final Date currentDate;

    /**
     * The dates are stored as given, with no check that startDate comes before endDate or that any
     * of them is non-null.
     */
    public BillingCycle(Date startDate, Date endDate, Date currentDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.currentDate = currentDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
