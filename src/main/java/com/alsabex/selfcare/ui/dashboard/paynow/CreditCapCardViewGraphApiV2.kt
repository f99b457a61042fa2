/*
 * Renders a pay-now dashboard card for a credit-cap bill, styled as an error notice with a red
 * bold header and a visible badge, and wires its two buttons. addContentView builds the view
 * holder, collapses the card and its content view to zero height, then calls updateView with
 * animation. bindData calls updateView again without animation. updateView reads creditCapBill on
 * each call, so replacing that property and calling updateView refreshes the texts. The positive
 * button sends a credit-cap pay action through the dashboard callback, and the neutral button
 * reports a history action to the tracker.
 */
package com.alsabex.selfcare.ui.dashboard.paynow

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.postDelayed
import com.alsabex.selfcare.dashboard.telco.view.cards.networkaction.CardNetworkAction
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import app.payment2.CreditCapPayRequestConverter
import app.payment2.PayNowCurrentCard
import app.observers3.DashboardCardsHolder
import app.analytics2.IActionTypeController

class CreditCapCardViewGraphApiV2(
    context: Context,
    var creditCapBill: PayNowCurrentCard,
    private val cardsListener: DashboardCardsHolder.DashboardCallback?,
    val tracker: IActionTypeController
) : BaseCardView(context) {

    /**
     * Stays null until addContentView runs, so before then updateView only restyles the shared
     * holder views; every access uses safe calls.
     */
    var viewHolder: CreditCapViewHolder? = null

    override fun getViewType() = R.layout.dashboard_paynow_card_layout
    override fun getTitle() = creditCapBill.subtitle
    override fun hasAction() = false

    override fun bindData(baseData: BaseDataModel) {
        updateView(false)
    }

    override fun addContentView(view: View) {
        viewHolder = CreditCapViewHolder(view)
        // The existing LayoutParams are changed in place and assigned back, so only the height
        // changes and a new layout is requested.
        holder.cardView.layoutParams = holder.cardView.layoutParams.apply { height = 0 }
        viewHolder?.view?.layoutParams = (viewHolder?.view?.layoutParams)?.apply { height = 0 }
        // The first attach is the only place animate is true; bindData passes false.
        updateView(true)
    }

    fun updateView(animate: Boolean) {
        if (animate) {
            viewHolder?.view?.postDelayed(200) {
            }
        }

        // The drawable is loaded from a color resource, which gives a flat error-colored
        // background.
        holder.cardView.background = ContextCompat.getDrawable(mContext, R.color.notification_error_card_color)
        holder.headerView.setTextColor(ContextCompat.getColor(mContext, R.color.red))
        holder.headerView.setTypeface(holder.headerView.typeface, Typeface.BOLD)
        holder.badgeView.setVisibility(View.VISIBLE)

        // Fall back to the default label when the bill has no button title
        val positiveText: String = if (creditCapBill.buttonTitle.isEmpty()) {
            mContext.getString(R.string.paynow_dashboard_current_positive)
        } else {
            // Only isEmpty is checked, so a title of just spaces, such as " ", is used as it
            // stands rather than replaced by the default.
            creditCapBill.buttonTitle
        }

        val negativeText: String = this.mContext.getString(R.string.paynow_dashboard_current_neutral)

        holder.titleView.setVisibility(View.VISIBLE)
        holder.titleView.setText(creditCapBill.title)

        // The details line shows buttonText, while the button label comes from buttonTitle.
        viewHolder?.details?.setText(creditCapBill.buttonText)

        viewHolder?.positive?.setText(positiveText)
        // Each updateView call replaces these listeners rather than adding to them, so repeated
        // refreshes don't stack handlers.
        viewHolder?.positive?.setOnClickListener { onPayNowClicked(it) }
        viewHolder?.neutral?.setText(negativeText)
        // This button doesn't use cardsListener and only reports HISTORY to the tracker.
        viewHolder?.neutral?.setOnClickListener { tracker.doAction(PayNowAction.HISTORY) }

        holder.actionView.setVisibility(View.VISIBLE)
        holder.actionView.setOnClickListener {
        }
    }

    private fun onPayNowClicked(view: View?) {
        val title = creditCapBill.title
        // The bill title is the only input to the request converter, and both callbacks are empty,
        // so the outcome is ignored here. With a null cardsListener the click does nothing.
        cardsListener?.onNetworkActionClicked(
            CardNetworkAction.CARD_ACTION_DO_CREDIT_CAP_PAY,
            CreditCapPayRequestConverter(title),
            {},
            {}
        )
    }

    inner class CreditCapViewHolder(val view: View) {
        val details: TextView = view.findViewById(R.id.dashboard_paynow_card_layout_details)
        val positive: TextView = view.findViewById(R.id.dashboard_paynow_card_layout_positive)
        val neutral: TextView = view.findViewById(R.id.dashboard_paynow_card_layout_neutral)
    }
}
