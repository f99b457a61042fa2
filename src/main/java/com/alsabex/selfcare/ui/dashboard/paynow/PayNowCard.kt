/*
 * Shows a dashboard card for an outstanding payment, with a details text and up to three text
 * buttons whose labels come from a PayNowCardModel. addContentView wraps the inflated layout in
 * PayNowCardViews and then calls bindCard. bindData only calls bindCard again, so the buttons and
 * details text are filled only after the views have been captured. onUpdateClicked passes a bill
 * history network action to the dashboard callback when one was supplied.
 */
package com.alsabex.selfcare.ui.dashboard.paynow

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.PayNowCardModel
import app.dashboard.paynow.DashboardActionTask
import app.observers3.DashboardCardsHolder
import app.ui.click2.ClickRouter
import app.ui.click2.ViewClickHandler
import app.ui.observers.CardClickListener
import com.alsabex.selfcare.dashboard.telco.view.cards.networkaction.CardNetworkAction
import com.alsabex.selfcare.dashboard.telco.view.dialog.ActionClickListener
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import androidx.core.content.ContextCompat
import map.FragmentNavigator

class PayNowCard(context: Context?, var model: PayNowCardModel, val navigator: FragmentNavigator?, val actionListener: DashboardCardsHolder.DashboardCallback?) : BaseCardView(context) {

    /**
     * Null until addContentView runs; bindCard reaches it only through safe calls, so binding
     * before then updates only the holder views.
     */
    @JvmField var views: PayNowCardViews? = null

    override fun getTitle(): String {
        return mContext.getString(R.string.paynow_dashboard_totaloutstanding_title)
    }

    override fun hasAction(): Boolean {
        return false
    }

    override fun addContentView(view: View) {
        views = PayNowCardViews(view)
        bindCard()
    }

    override fun bindData(data: BaseDataModel) {
        bindCard()
    }

    override fun getViewType(): Int {
        return R.layout.dashboard_pay_pending_card_layout
    }

    inner class PayNowCardViews(root: View?) {
        @JvmField val rootView = root
        /**
         * root is force-unwrapped, so building this with a null view throws NullPointerException.
         */
        val neutralButton = root!!.findViewById<TextView>(R.id.dashboard_paynow_card_layout_neutral)
        val updateButton = root!!.findViewById<TextView>(R.id.dashboard_paynow_card_layout_update)
        val positiveButton = root!!.findViewById<TextView>(R.id.dashboard_paynow_card_layout_positive)
        val detailsText = root!!.findViewById<TextView>(R.id.dashboard_paynow_card_layout_details)
    }

    /**
     * Both addContentView and bindData call this with the default isAnim of false, so the delayed
     * task is posted only when a caller passes true.
     */
    fun bindCard(isAnim: Boolean = false) {
        if (isAnim) {
            // Runs DashboardActionTask on the root view 200 ms later; nothing is posted while
            // views is still null.
            views?.rootView?.postDelayed(DashboardActionTask(this, 0), 200)
        }
        val stringColor = ContextCompat.getColor(mContext, R.color.red)
        val background = ContextCompat.getDrawable(mContext, R.color.notification_error_card_color)
        // Hide buttons without text and drop the weight of the button next to them
        if (model.neutralText.isEmpty()) {
            views?.neutralButton?.visibility = View.GONE
            (views?.positiveButton?.layoutParams as LinearLayout.LayoutParams?)?.weight = 0.0f
        }
        if (model.updateText.isEmpty()) {
            views?.updateButton?.visibility = View.GONE
            (views?.positiveButton?.layoutParams as LinearLayout.LayoutParams?)?.weight = 0.0f
        }
        if (model.positiveText.isEmpty()) {
            views?.positiveButton?.visibility = View.GONE
            (views?.neutralButton?.layoutParams as LinearLayout.LayoutParams?)?.weight = 0.0f
        }
        // The red bold header and error background are applied again on every bind.
        holder.cardView.background = background
        holder.headerView.setTextColor(stringColor)
        holder.headerView.setTypeface(holder.headerView.typeface, Typeface.BOLD)
        holder.headerContainer.visibility = View.VISIBLE
        holder.titleView.visibility = View.VISIBLE
        holder.titleView.text = model.title
        views?.detailsText?.text = model.details
        views?.neutralButton?.text = model.neutralText
        views?.updateButton?.text = model.updateText
        views?.positiveButton?.text = model.positiveText
        // setOnClickListener replaces any earlier listener, so calling bindCard again still leaves
        // one listener per button.
        views?.neutralButton?.setOnClickListener(ActionClickListener(this, 6))
        views?.updateButton?.setOnClickListener(CardClickListener(this, 4))
        views?.positiveButton?.setOnClickListener(ViewClickHandler(this, 6))
        holder.actionView.visibility = View.VISIBLE
        holder.actionView.setOnClickListener(ClickRouter(this, 7))
    }

    fun onUpdateClicked(view: View?) {
        if (actionListener != null) {
            // Without a callback the click does nothing; the second argument is always null.
            actionListener.onNetworkActionClicked(CardNetworkAction.CARD_ACTION_GET_BILL_HISTORY, null, PendingBillCardViewGraphApiV2OnCreditCardUpdateClicked1(this), PendingBillCardViewGraphApiV2OnCreditCardUpdateClicked2)
        }
    }
}
