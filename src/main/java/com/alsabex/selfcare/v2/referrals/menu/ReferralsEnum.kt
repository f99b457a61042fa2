/*
 * Declares six argument-less constants naming kinds of referral item.
 */
package com.alsabex.selfcare.v2.referrals.menu

enum class ReferralsEnum() {

    REFERRAL_ITEM(),
    REFERRAL_REWARD_ITEM(),
    REFERRED_ITEM(),
    REFERRAL_FIRST_ITEM(),
    REFERRAL_LEADER_BOARD_ITEM(),
    REERRAL_DESCRIPTION_ITEM()

}
