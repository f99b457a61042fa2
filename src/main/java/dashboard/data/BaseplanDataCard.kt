package dashboard.data

import android.content.Context
import android.view.View
import android.widget.TextView
import app.analytics2.IActionTypeController
import app.callback2.SphereActionListener
import app.callbacks7.DashboardViewModel
import app.dashboard.card2.BaseCardData
import app.listeners.ClickDispatcher
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import map.FragmentNavigator

/**
 * The dashboard card of the base plan's usage: the summary's header and its left and right
 * regions, and the footer of the details. The info icon runs the summary tooltip's action through
 * [actionHandler] (ClickDispatcher kind 5).
 */
class BaseplanDataCard(
    context: Context,
    val dashboardInstrumentation: SphereActionListener,
    var cardData: BaseCardData,
    expandListener: BaseCardView.ExpandListener?,
    val navigator: FragmentNavigator?,
    @JvmField val actionHandler: IActionTypeController?,
    @JvmField val viewModel: DashboardViewModel
) : BaseCardView(context) {

    /** The card's place in the dashboard list; -1 until it is placed again. */
    var position = -1

    /** The inflated content, once addContentView has run. */
    private var content: View? = null

    init {
        listener = expandListener
    }

    override fun getViewType(): Int = R.layout.card_base_plan_data

    override fun hasAction(): Boolean = false

    override fun getTitle(): String = cardData.summary?.header?.value ?: ""

    override fun addContentView(view: View) {
        content = view
        bindData(cardData, false)
    }

    /** The card is bound from its BaseCardData only; other models are not this card's. */
    override fun bindData(model: BaseDataModel?) = Unit

    /**
     * Shows [data] in the content, once inflated; [animate] is whether the change may animate, and
     * the texts are set at once either way.
     */
    fun bindData(data: BaseCardData, animate: Boolean) {
        cardData = data
        val view = content ?: return
        val summary = data.summary
        view.findViewById<TextView>(R.id.bpdc_header).text = summary?.header?.value
        view.findViewById<TextView>(R.id.bpdc_left_title).text = summary?.leftRegion?.title?.value
        view.findViewById<TextView>(R.id.bpdc_left_subtitle).text = summary?.leftRegion?.subtitle?.value
        view.findViewById<TextView>(R.id.bpdc_right_title).text = summary?.rightRegion?.title?.value
        view.findViewById<TextView>(R.id.bpdc_right_subtitle).text = summary?.rightRegion?.subtitle?.value
        view.findViewById<TextView>(R.id.bpdc_footer).text = data.details?.footer?.value
        // The info icon shows only when the summary has a tooltip to open.
        val info = view.findViewById<View>(R.id.bpdc_info)
        info.visibility = if (summary?.toolTip?.action != null) View.VISIBLE else View.GONE
        info.setOnClickListener(ClickDispatcher(this, 5))
    }
}
