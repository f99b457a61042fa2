/*
 * Describes one boost addon, on offer or already bought, with its price, payment details, display
 * texts and flags, the ids of free boosts that can be claimed and the parts of a combo boost. Most
 * fields are final and read through getters. freeBoostList and boostComboList are public final
 * fields. priority is a public mutable field that the constructor never sets, so it stays 0 until
 * a caller assigns it.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A boost addon offered or bought.
 */
public class BoostAddonModel implements Serializable {

    private final String id;
    private final AddonType type;
    private final double value;
    private final UnitType unitType;
    private final PriceModel price;
    private final Date date;
    private final PaymentType paymentType;
    /**
     * An int order id that getSortOrder also returns.
     */
    private final int orderId;
    private final boolean recurrent;
    private final AppType app;
    private final boolean auto;
    /** Ids of the free boosts (free.list[*].id) the user may claim; empty when none. */
    public final List<String> freeBoostList;
    private final String boostImageUrl;
    private final String shortDescription;
    private final String title;
    private final String subtitle;
    private final boolean unlimited;
    private final boolean disabled;
    private final boolean chargedUpfront;
    /**
     * The parts of a combo boost, filled from the combo argument.
     */
    public final List<BoostAddonComboModel> boostComboList;

    /**
     * Twenty values stored by position; the autoServiceIds argument fills freeBoostList and combo
     * fills boostComboList, so the parameter names differ from the fields they set.
     */
    public BoostAddonModel(String id, AddonType type, double value, UnitType unitType, PriceModel price, Date date, PaymentType paymentType, int orderId, boolean recurrent, AppType app, boolean auto, List<String> autoServiceIds, String boostImageUrl, String shortDescription, String title, String subtitle, boolean unlimited, boolean disabled, boolean chargedUpfront, List<BoostAddonComboModel> combo) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.unitType = unitType;
        this.price = price;
        this.date = date;
        this.paymentType = paymentType;
        this.orderId = orderId;
        this.recurrent = recurrent;
        this.app = app;
        this.auto = auto;
        // Assigned without a copy, so later changes to the caller's list show here.
        this.freeBoostList = autoServiceIds;
        this.boostImageUrl = boostImageUrl;
        this.shortDescription = shortDescription;
        this.title = title;
        this.subtitle = subtitle;
        this.unlimited = unlimited;
        this.disabled = disabled;
        this.chargedUpfront = chargedUpfront;
        this.boostComboList = combo;
    }

    public String getId() {
        return id;
    }

    public AddonType getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public UnitType getUnitType() {
        return unitType;
    }

    public PriceModel getPrice() {
        return price;
    }

    public Date getDate() {
        return date;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public int getOrderId() {
        return orderId;
    }

    /** The server's "priority" of this boost in the list; 0 when it sends none. */
    public int priority;

    /**
     * Returns the public priority field, which holds whatever a caller last assigned, or 0.
     */
    public int getPriority() {
        return priority;
    }

    /** Position among boosts of the same priority: the order id. */
    public int getSortOrder() {
        // Shares orderId, so two boosts with the same priority and order id tie.
        return orderId;
    }

    public boolean isRecurrent() {
        return recurrent;
    }

    public AppType getApp() {
        return app;
    }

    /** The boost's picture (boostImageUrl). */
    public String getImage() {
        return boostImageUrl;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
