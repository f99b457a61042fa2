package app.support3

import android.view.View
import app.callbacks5.ClickActionListener
import com.alsabex.selfcare.ui.support.SupportCardView

/**
 * One support card's title and icon resources, click handler and display options, as bound by
 * SupportCardView; a click is routed to its action handler by action type.
 */
class SupportCardConfig(
    @JvmField val titleResId: Int,
    @JvmField val actionResId: Int,
    @JvmField val actionListener: SupportCardView.CardListener,
    @JvmField val actionType: SupportCardView.CardActionType,
    @JvmField val titleTextSize: Float,
    @JvmField val titleTextColor: Int,
    @JvmField val showCardBackground: Boolean,
    @JvmField val centerText: Boolean
) {
    fun onClick(v: View) {
        ClickActionListener(this, 4).onClick(v)
    }
}
