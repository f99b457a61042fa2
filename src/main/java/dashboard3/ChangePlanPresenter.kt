/*
 * Dashboard card that shows the change-plan summary title over a tappable layout. bindData
 * replaces planModel using the dashboard response, and addContentView caches the card's views.
 * Both end in refreshCard, which writes to the views only once they exist, so the two calls can
 * come in either order.
 */
package dashboard3

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics2.IActionTypeController
import app.callback2.SphereActionListener
import app.dashboard.cards.ChangePlanCardData
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import com.alsabex.selfcare.dashboard.telco.view.dialog.ActionClickListener
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView

class ChangePlanPresenter(context: Context, var planModel: ChangePlanCardData?,
                          var navigator: IActionTypeController?, val tracker: SphereActionListener?) : BaseCardView(context) {
    override fun bindData(model: BaseDataModel?) {
        // Any other model type gives null here, so planModel then wraps a null change plan.
        val dataModel = model as? DashboardResponse
        planModel = ChangePlanCardData(dataModel?.changePlan)
        refreshCard()
    }

    override fun getTitle(): String? {
        return null
    }

    override fun hasHiddenHeader(): Boolean {
        return true
    }

    override fun hasAction(): Boolean {
        return false
    }

    private var cardViews: ChangePlanViews? = null

    override fun addContentView(view: View) {
        cardViews = ChangePlanViews(view)
        refreshCard()
    }

    fun refreshCard() {
        cardViews?.let { cardViews ->
            cardViews.titleView?.text = planModel?.changePlan?.changePlanSummary?.title
            // The listener is attached again on each refresh and receives this presenter and 5.
            cardViews.cardLayout?.setOnClickListener(ActionClickListener(this@ChangePlanPresenter, 5))
        }
    }

    override fun getViewType(): Int {
        // The layout id also serves as the card's view type.
        return R.layout.layout_change_plan
    }

    inner class ChangePlanViews(view: View) {
        val titleView: TextView = view.findViewById(R.id.title)
        val cardLayout: ConstraintLayout = view.findViewById(R.id.changePlanCardLayout)
    }
}
