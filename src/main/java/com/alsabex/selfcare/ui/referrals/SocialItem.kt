/*
 * Lists the share targets offered in the referral sheet, each with its icon, label resource and
 * the package of the app it sends to.
 */
package com.alsabex.selfcare.ui.referrals

import com.alsabex.selfcare.id.R

/**
 * An empty packageName skips the share listener's install check. The listener also sends the
 * nameResId text as the channel name with each referral.
 */
enum class SocialItem(val imgId: Int, val nameResId: Int, val packageName: String) {
    LINE(
        R.drawable.ic_share_line_app,
        R.string.referral_code_share_line,
            "jp.naver.line.android"
    ),
    IG(
        R.drawable.ic_share_instagram_stories,
        R.string.referral_code_share_instagram_stories,
        "com.instagram.android"
    ),
    /**
     * Has no package, so SMS goes to whatever default SMS app is resolved at share time.
     */
    SMS(R.drawable.ic_share_sms, R.string.referral_code_share_sms, ""),
    WHATS_APP(
        R.drawable.ic_share_whatsapp,
        R.string.referral_code_share_whatsapp,
            "com.whatsapp"
    ),
    TELEGRAM(
        R.drawable.ic_share_telegram,
        R.string.referral_code_share_telegram,
            "org.telegram.messenger"
    ),
    FACEBOOK(
        R.drawable.ic_share_facebook,
        R.string.referral_code_share_facebook,
            "com.facebook.katana"
    ),
    /**
     * Uses twitter_title as its label, so that text is also the channel name recorded for Twitter
     * referrals.
     */
    TWITTER(
        R.drawable.ic_share_twitter,
        R.string.twitter_title,
            "com.twitter.android"
    ),
    OTHER(
        R.drawable.ic_share_others,
        R.string.referral_code_share_other,
        ""
    )
}
