/*
 * Lists the dashboard card kinds, each with an explicit order value. The values run 0 to 14 in
 * declaration order, so each one equals the ordinal.
 */
package com.alsabex.selfcare.dashboard.telco.view.cards

/**
 * Class containing dashboard Card order and types
 */
enum class CardType(val order: Int) {
    GRACE_TIP(0),
    PAY_NOW_CURRENT(1),
    PAY_NOW_OUTSTANDING(2),
    PAY_NOW_PENDING(3),
    BANNER(4),
    PACKAGE_RENEWAL(5),
    PLAN_RENEWAL(6),
    LOYALTY(7),
    BASE(8),
    BILLS(9),
    ADDON(10),
    CHANGE_PLAN(11),
    BOOST(12),
    REFERRAL_CARD(13),
    ROAMING(14)
}
