package com.alsabex.api.model.account;

/**
 * Card scheme, as ApiParsers.parseCreditCardType reads it.
 */
public enum CreditCardType {
    NONE,
    VISA,
    MASTERCARD,
    AMERICAN_EXPRESS,
    DEFAULT,
}
