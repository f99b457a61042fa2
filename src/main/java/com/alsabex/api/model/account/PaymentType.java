package com.alsabex.api.model.account;

/**
 * When an addon is charged, as ApiParsers.parsePaymentType reads it.
 */
public enum PaymentType {
    immediate,
    postponed,
    immediate_prorated,
    postponed_prorated,
}
