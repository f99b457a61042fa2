/*
 * Dashboard card that shows the grace card's summary title and subtitle from the dashboard
 * response. bindData rebuilds the model and addContentView caches the two TextViews. Both call
 * refreshCard, which does nothing until the views exist, so either order gives the same result.
 */
package dashboard3

import android.content.Context
import android.view.View
import android.widget.TextView
import app.grace.GraceTipData
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView

class GraceTipCard(context: Context, var model: GraceTipData) : BaseCardView(context) {
    override fun bindData(model: BaseDataModel?) {
        // A model that is not a DashboardResponse yields a GraceTipData built from null.
        val dataModel = model as? DashboardResponse
        this.model = GraceTipData(dataModel?.graceCard)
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

    private var views: GraceTipViews? = null

    override fun addContentView(view: View) {
        views = GraceTipViews(view)
        refreshCard()
    }

    fun refreshCard() {
        views?.let { views ->
            views.titleView?.text = model.graceCard?.summary?.title
            views.messageView?.text = model.graceCard?.summary?.subTitle
        }
    }

    override fun getViewType(): Int {
        return R.layout.layout_grace_tip
    }

    inner class GraceTipViews(view: View) {
        val titleView: TextView = view.findViewById(R.id.title)
        val messageView: TextView = view.findViewById(R.id.message)
    }
}
