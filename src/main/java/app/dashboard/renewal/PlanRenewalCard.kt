/*
 * Shows a plan renewal card with a title, a message, an optional action button and an optional
 * info icon, all filled from the planRenewal summary. Data can arrive before or after the layout
 * is inflated. bindData and addContentView both call bindViews, so whichever runs second fills the
 * widgets.
 */
package app.dashboard.renewal

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.analytics2.IActionTypeController
import app.dashboard.cards2.PlanRenewalCardData
import app.ui.click.ActionClickListener

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView

import tooltip.TooltipClickListener

class PlanRenewalCard(
  context: Context,
  val callbacks: IActionTypeController,
  var data: PlanRenewalCardData
) :
  BaseCardView(context) {
  /**
   * Null until addContentView runs; until then bindViews only changes data and touches no widgets.
   */
  var views: CardViews? = null

  override fun getViewType(): Int = R.layout.layout_plan_renewal

  override fun getTitle(): String? = null

  override fun hasAction(): Boolean {
    return false
  }

  override fun hasHiddenHeader(): Boolean {
    return true
  }

  override fun bindData(baseDataModel: BaseDataModel?) {
    // A model that is not a DashboardResponse, including null, leaves both data and the views
    // untouched.
    val dashboardResponse = baseDataModel as? DashboardResponse
    if (dashboardResponse == null) {
      return
    }
    data = PlanRenewalCardData(dashboardResponse.planRenewal)
    bindViews()
  }

  override fun addContentView(view: View) {
    views = CardViews(view)
    bindViews()
  }

  fun bindViews() {
    views?.let { cardViews: CardViews ->
      val renewalButton: Button? = cardViews.renewalButton
      renewalButton?.let { button: Button ->
        button.visibility = if (data.planRenewal
            ?.summary?.button == null
        ) {
          View.GONE
        } else {
          View.VISIBLE
        }
        val text: String? = data.planRenewal
          ?.summary?.button?.title
        button.text = text
        button.setOnClickListener(ActionClickListener(this, 3))
      }
    }
    val plantTitle = data.planRenewal
      ?.summary?.planDetails?.title
    views?.titleView
      ?.text = plantTitle
    val plantMessage = data.planRenewal
      ?.summary?.planDetails?.message
    views?.subTitleView
      ?.text = plantMessage
    val toolTip: ImageView? = views?.infoIcon
    val toolTip1 = data.planRenewal
      ?.summary?.toolTip

    // The info icon follows the same rule and shows only when a tooltip is present, but its click
    // listener is set either way.
    if (toolTip1 != null) {
      toolTip?.visibility = View.VISIBLE
    } else {
      toolTip?.visibility = View.GONE
    }
   toolTip?.setOnClickListener(TooltipClickListener(this, 2))
  }


  /**
   * Looks up the four widgets once per inflated layout so that later rebinds reuse them.
   */
  inner class CardViews(view: View) {
    val renewalButton: Button
    val titleView: TextView
    val subTitleView: TextView
    val infoIcon: ImageView

    init {
      renewalButton = view.findViewById(R.id.renewal_button)
      titleView = view.findViewById(R.id.title)
      subTitleView = view.findViewById(R.id.sub_title)
      infoIcon = view.findViewById(R.id.info_view)

    }

  }
}
