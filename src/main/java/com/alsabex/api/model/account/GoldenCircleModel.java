/*
 * Holds one Golden Circle subscription state: an expiry date, a subscribed flag, an add-on id and
 * a duration text, all set once in the constructor. Getters expose every value except the add-on
 * id.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * class is used to hold golden circle information
 */
public class GoldenCircleModel implements Serializable {

    private static final long serialVersionUID = 1536813242L;

    private final Date expiry;

    private final boolean subscribed;
    private final String addonID;
    private final String durationString;

    /**
     * The Date is kept by reference, and getExpiry returns that same object.
     */
    public GoldenCircleModel(Date expiry, boolean subscribed, String addonID, String durationString) {
        this.expiry = expiry;
        this.subscribed = subscribed;
        this.addonID = addonID;
        this.durationString = durationString;
    }

    public String getDurationString() {
        return durationString;
    }

    public Date getExpiry() {
        return expiry;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
