/*
 * Renders a bonus banner card with no header and no action from a BonusBannerModel, filling two
 * text views in its inflated layout. The description shows the join date as a short month name and
 * year in the device locale, and the title shows the earned data amount formatted together with
 * its unit.
 */
package app.dashboard.cards3

import android.content.Context
import android.view.View
import android.widget.TextView
import app.animation.UsageFormatter
import com.alsabex.api.model.account.BonusBannerModel
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import java.text.SimpleDateFormat
import java.util.Locale

class BonusBannerCard(
    context: Context,
    private val bonusBanner: BonusBannerModel
    ) : BaseCardView(context) {

    override fun hasHiddenHeader(): Boolean {
        return true
    }

    override fun hasAction(): Boolean {
        return false
    }

    override fun getViewType() : Int {
        return R.layout.bonus_banner_cardview_layout
    }

    override fun addContentView(view: View) {
        // The default locale sets the language of the month abbreviation.
        val joinedDate = SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(bonusBanner.joinedDate)
        view.findViewById<TextView>(R.id.bonus_cardview_layout_description)?.let {
            val label = context.getString(R.string.bonus_banner_cardview_label1, joinedDate)
            it.text = label
        }

        // The earned value is converted to Double before UsageFormatter combines it with the unit.
        val data = UsageFormatter.formatUnit(bonusBanner.earnedData.value.toDouble(), bonusBanner.earnedData.unit)
        view.findViewById<TextView>(R.id.bonus_cardview_layout_title).let {
            val label = context.getString(R.string.bonus_banner_cardview_label2, data)
            it.text = label
        }
    }

    /**
     * This is left empty because all text comes from the banner passed to the constructor.
     */
    override fun bindData(data: BaseDataModel?) {
    }

    override fun getTitle(): String {
        return ""
    }
}
