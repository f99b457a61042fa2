/*
 * Holds the card on file as shown to the user: last four digits, card scheme, bank name, and flags
 * for whether it is shown and whether it may be edited, all fixed at construction.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * The card on file.
 */
public class CreditCardInfo implements Serializable {

    /**
     * Kept as a String, so leading zeros such as 0042 are preserved.
     */
    private final String lastFourDigits;
    private final CreditCardType type;
    private final boolean visible;
    private final boolean canEdit;
    private final String bankName;

    /**
     * Five values stored by position; visible and canEdit are both booleans, so swapping them
     * compiles without error.
     */
    public CreditCardInfo(String lastFourDigits, CreditCardType type, boolean visible, boolean canEdit, String bankName) {
        this.lastFourDigits = lastFourDigits;
        this.type = type;
        this.visible = visible;
        this.canEdit = canEdit;
        this.bankName = bankName;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public CreditCardType getType() {
        return type;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getBankName() {
        return bankName;
    }
}
