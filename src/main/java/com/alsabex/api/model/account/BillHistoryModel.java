/*
 * Holds one entry of the bill history as amounts, dates and display flags fixed at construction,
 * plus one mutable flag that marks a payment made in the app. The constructor takes fourteen
 * values in field order. Several PriceModel and Date arguments share a type, so swapping two of
 * them still compiles.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * One bill of the bill history.
 */
public class BillHistoryModel implements Serializable {

    private final PriceModel price;
    private final Date date;
    private final String id;
    /**
     * The amount already paid on this bill, kept apart from the paidInApp flag that isPaid
     * reports.
     */
    private final PriceModel paid;
    private final boolean view;
    private final BillType type;
    private final String label;
    private final PriceModel correctedPrice;
    private final PriceModel adjustedFrom;
    private final PriceModel adjustedTo;
    private final boolean showPrice;
    private final PriceModel payNow;
    private final Date billStartDate;
    private final Date billEndDate;

    public BillHistoryModel(PriceModel price, Date date, String id, PriceModel paid, boolean view, BillType type, String label, PriceModel correctedPrice, PriceModel adjustedFrom, PriceModel adjustedTo, boolean showPrice, PriceModel payNow, Date billStartDate, Date billEndDate) {
        this.price = price;
        this.date = date;
        this.id = id;
        this.paid = paid;
        this.view = view;
        this.type = type;
        this.label = label;
        this.correctedPrice = correctedPrice;
        this.adjustedFrom = adjustedFrom;
        this.adjustedTo = adjustedTo;
        this.showPrice = showPrice;
        this.payNow = payNow;
        this.billStartDate = billStartDate;
        this.billEndDate = billEndDate;
    }

    public PriceModel getPrice() {
        return price;
    }

    public Date getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public PriceModel getPaid() {
        return paid;
    }

    public boolean isView() {
        return view;
    }

    public BillType getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public PriceModel getPayNow() {
        return payNow;
    }

    /** Set once this bill has been paid from the app, so its row shows as paid. */
    private boolean paidInApp;

    /**
     * Reports only the flag set through setPaid, not whether the paid amount covers the price; it
     * is false until setPaid(true) is called, because the constructor does not set it.
     */
    public boolean isPaid() {
        return paidInApp;
    }

    /**
     * The only mutator in this class: although the parameter is named paid, it writes paidInApp
     * and leaves the paid amount untouched.
     */
    public void setPaid(boolean paid) {
        this.paidInApp = paid;
    }
}
