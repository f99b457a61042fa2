/*
 * Immutable settings for one support card: title and action resource ids, listener, action type,
 * title styling and layout flags.
 */
package app.support3

import com.alsabex.selfcare.ui.support.SupportCardView

data class SupportCard(
    val mTitleResId: Int,
    val mActionResId: Int,
    val mActionListener: SupportCardView.CardListener,
    val mActionType: SupportCardView.CardActionType,
    val mTitleTextSize: Float,
    val mTitleTextColor: Int,
    val mShowCardBackground: Boolean,
    val mCenterText: Boolean
) {
}
