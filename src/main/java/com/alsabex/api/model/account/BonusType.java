package com.alsabex.api.model.account;

/**
 * Kind of a bonus in the bonus history, read from its product_type (other when unknown).
 */
public enum BonusType {
    birthday,
    referral,
    loyalty,
    promo,
    promo_national_day,
    promo_zalora,
    promo_grab,
    promo_grab_rewards,
    promo_nrod,
    promo_lazada,
    surprise,
    selfcare_install,
    gentwo_install,
    portin,
    promo_contract_buster,
    promo_gumtree,
    promo_new_year,
    promo_uber_driver,
    other
}
