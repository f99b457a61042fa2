/*
 * Drives the dashboard's bills card: it shows the optional bills content and sends taps on the
 * card, its body or its button to a deep-link handler. addContentView must run first, since it
 * looks up the child views that bindContent writes to. bindData and updateBillsData replace the
 * held BillsCardData and redraw it. toggle records a dashboard click and follows the header's
 * action.
 */
package app.bills3

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.billing.analytics.BillsAnalytics
import app.events2.EventHandler
import app.glide.ImageRequestManager
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardTextField
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction
import dashboard.ActionCardData
import dashboard.bills.BillsCardData

class BillsCardView(private val context: Context,
                    private val billsInstrumentation: BillsAnalytics,
                    private var data: BillsCardData,
                    private var deepLinkCallback: EventHandler,
                    private val glide: ImageRequestManager)
    : BaseCardView(context) {

    private lateinit var ivIcon: ImageView
    private lateinit var ivCaret: View
    private lateinit var tvDesc: TextView
    private lateinit var btnAction: Button
    private lateinit var contentView: View

    /**
     * Keeps the inflated view and caches its children. Calling bindContent before this would throw
     * on the lateinit fields.
     */
    override fun addContentView(view: View) {
        this.contentView = view
        ivIcon = view.findViewById(R.id.ivIcon)
        tvDesc = view.findViewById(R.id.tvDesc)
        btnAction = view.findViewById(R.id.btnAction)
        ivCaret = view.findViewById(R.id.ivCaret)

        bindContent()
    }

    override fun getViewType(): Int = R.layout.dashboard_bills_layout

    /**
     * Only a DashboardResponse is handled; any other model is ignored. With no bills, an empty
     * card with null content is bound, so the content area is hidden.
     */
    override fun bindData(data: BaseDataModel) {
        if (data is DashboardResponse) {
            this.data = data.bills?.toDashboardCard()
                         ?: BillsCardData(ActionCardData(BaseCardTextField(), CardAction()), null)
            bindContent()
        }
    }

    // New bills data from the dashboard: redraws the content with it.
    fun updateBillsData(data: BillsCardData) {
        this.data = data
        bindContent()
    }

    /**
     * Uses the header text, or the billing string resource when the header value is null.
     */
    override fun getTitle(): String =
            data.data.header.value ?: context.getString(R.string.support_faq_billing)

    override fun getActionIconRes(): Int = R.drawable.ic_next_gray

    /**
     * True only when the header action has deep-link info and there is no content; for example, a
     * card with content and a link gives false.
     */
    override fun hasAction(): Boolean =
            data.data.action.deepLinkInfo != null && data.content == null

    override fun toggle(expanded: Boolean) {
        billsInstrumentation.clickDashboard()
        handleAction(data.data.action)
    }

    /**
     * Fires only for a DEEP_LINK action with a non-empty link. A null action, a null link or ""
     * does nothing. The link goes to the callback together with the card title.
     */
    fun handleAction(action: CardAction?) {
        action?.deepLinkInfo?.link?.takeIf {
            action?.type == CardAction.Type.DEEP_LINK && it.isNotEmpty()
        }?.let {
            deepLinkCallback.handleEvent(it, getTitle())
            billsInstrumentation.clickDashboard()
        }
    }

    private fun bindContent() {
        data.content?.let { c ->
            contentView.visibility = View.VISIBLE
            glide.loadString(c.iconUrl)
                    .into(ivIcon)

            tvDesc.text = c.description

            val action = c.action
            contentView.setOnClickListener { handleAction(action) }

            // The caret depends only on whether the body action's link is null, not on its type.
            ivCaret.visibility = if (action?.deepLinkInfo?.link == null) View.GONE else View.VISIBLE

            // A button with no title shows empty text; without a button it is hidden.
            c.button?.let {
                btnAction.text = it.title ?: ""
                val buttonAction = it.action
                btnAction.setOnClickListener { handleAction(buttonAction) }
                btnAction.visibility = View.VISIBLE
            } ?: kotlin.run { btnAction.visibility = View.GONE }

        } ?: kotlin.run {
            // With no content, the whole body is hidden.
            contentView.visibility = View.GONE
            hasAction()
        }
    }
}
