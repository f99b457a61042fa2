package com.alsabex.api.model.account;

/**
 * When a change takes effect, as ApiParsers.parseEffectType reads it.
 */
public enum EffectType {
    immediate,
    next_day,
    next_bill_cycle,
}
