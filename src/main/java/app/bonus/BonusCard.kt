/*
 * Shows a bonus card whose title is the bonus total, the bonus left plus the bonus used, formatted
 * in kilobytes, and whose root view hands clicks to a BonusClickListener. addContentView must run
 * before bindData, because it stores the root view that every later bind reads. It binds the
 * constructor data first, and bindData later rebinds with whatever model it receives.
 */
package app.bonus

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.animation.UsageFormatter
import app.seats.BonusClickListener
import com.alsabex.api.model.account.UnitType
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.data.model.BonusScreenDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import map.FragmentNavigator

class BonusCard(private val context: Context, private val bonusData: BonusScreenDataModel) : BaseCardView(context) {
    private lateinit var rootView: View
    lateinit var host: FragmentNavigator
    val bannerId = "2bcb3f33-16fd-43ff-a0dd-97fa4cf3e2a2"
    val ctaId = "3dd6a4f8-2ce7-4bae-9a5b-682dedb5ff55"


    override fun getViewType() = R.layout.bonus_cardview_layout

    override fun getTitle(): String? {
        return ""
    }

    override fun hasAction(): Boolean {
        return false
    }

    /**
     * A non-null model of another type makes this cast throw; a null model, or one without usage
     * data, leaves the views as they are.
     */
    override fun bindData(model: BaseDataModel?) {
        val data = model as BonusScreenDataModel?
        val usage = data?.dataUsageModel
        if (data != null && null != usage) {
            bindDataUsage(data)
        }
    }

    override fun addContentView(view: View) {
        this.rootView = view
        // host stays unset unless the context implements FragmentNavigator, and reading it then
        // throws.
        if (context is FragmentNavigator) {
            host = context as FragmentNavigator
        }

        bindDataUsage(bonusData)
    }

    private fun bindDataUsage(model: BonusScreenDataModel) {
        val bonusData = model

        val usage = bonusData.dataUsageModel
        // For example 300 left plus 200 used gives a total of 500, shown as kilobytes in the
        // formatter's style; with no usage model the title text is set to null.
        val bonusTotal = usage?.let { usage ->
            val add = usage.bonus.left.toDouble()
            add + usage.bonus.used
        }

        rootView.findViewById<TextView>(R.id.bonus_cardview_layout_title)?.let {
            it.text = bonusTotal?.let { total -> UsageFormatter.formatUnit(total, UnitType.kilobyte) }
        }

        rootView.findViewById<RelativeLayout>(R.id.bonus_cardview_layout_root)?.let { root ->
            root.setOnClickListener(BonusClickListener(this, model, 2))
        }
    }
}
