/*
 * Shows a dashboard card whose header text comes from the telleLinCard summary of a
 * DashboardResponse and whose whole layout is clickable. addContentView builds the view holder
 * from the inflated layout and binds the response given to the constructor. bindData later rebinds
 * from a newer response, so it needs addContentView to have run first: it unwraps the stored
 * holder with !!.
 */
package app.dashboard.tellelin

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import app.events2.EventHandler
import referral2.ViewHolder
import widget.click.WidgetClickListener

class TelleLinDashboardCard(
    context: Context,
    response: DashboardResponse,
    val deepLinkCallback: EventHandler
) : BaseCardView(context) {

    val response: DashboardResponse
    var viewHolder: ViewHolder? = null

    /**
     * Rebinds only when the model is a DashboardResponse with a non-null header value; any other
     * model, or a missing card, summary or header, leaves the card as it was.
     */
    override fun bindData(model: BaseDataModel?) {
        if (model is DashboardResponse) {
            model.telleLinCard?.summary?.header?.value?.let {
                String.format("%s", it)
                bindCard(model, (viewHolder as TelleLinViewHolder?)!!)
            }
        }
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getViewType(): Int {
        return R.layout.dashboard_dream_plan__card_layout
    }

    override fun addContentView(view: View) {
        viewHolder = TelleLinViewHolder(view).also {
            bindCard(response, it)
        }
    }

    override fun hasHiddenHeader(): Boolean {
        return true
    }

    override fun hasAction(): Boolean {
        return false
    }

    inner class TelleLinViewHolder internal constructor(view: View) : ViewHolder {
        val header: TextView
        val cardLayout: RelativeLayout
        val cardViewAction: TextView

        init {
            header = view.findViewById(R.id.tvTelleLinHeader)
            cardLayout = view.findViewById(R.id.dreamCardLayout)
            cardViewAction = view.findViewById(R.id.card_view_action)
        }
    }

    fun bindCard(
        response: DashboardResponse,
        telleLinViewHolder: TelleLinViewHolder
    ) {
        // A null anywhere in this chain keeps the previous header text, but the click listener
        // below is still replaced with one holding this response.
        response.telleLinCard?.summary?.header?.value?.let {
            telleLinViewHolder.header.text = it
        }

        telleLinViewHolder.cardLayout.setOnClickListener(
            WidgetClickListener(response, this, 2)
        )
    }

    init {
        this.response = response
    }
}
