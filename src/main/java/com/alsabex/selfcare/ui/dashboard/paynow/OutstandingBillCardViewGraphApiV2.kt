/*
 * Renders the total-outstanding pay-now card with the same error styling, a fixed header title,
 * and an amount line and details text taken from PayNowOutstandingCard. addContentView creates the
 * view holder and calls updateView, and bindData repeats that call; both leave animate at its
 * default of false. Both buttons start the bill-history network action. On success, a
 * SessionRepository result's sessionStore is turned into popup data, and a non-empty list is sent
 * as "popup_data" with SHOW_PAY_OUTSTANDING to the dashboard callback; failures are logged. The
 * two PendingBill handler classes repeat this success and error logic for a PayNowCard's listener.
 */
package com.alsabex.selfcare.ui.dashboard.paynow

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.postDelayed
import com.alsabex.selfcare.dashboard.telco.view.cards.networkaction.CardNetworkAction
import com.alsabex.selfcare.dashboard.telco.view.dialog.DialogAction
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import app.observers3.DashboardCardsHolder
import logging.Logger2
import map.FragmentNavigator
import app.chat.PayNowOutstandingCard
import app.chat.SessionRepository
import popup.AnalyticsTracker

class OutstandingBillCardViewGraphApiV2(
    context: Context,
    var outstandingBill: PayNowOutstandingCard,
    val resourceProvider: FragmentNavigator?,
    private val cardsListener: DashboardCardsHolder.DashboardCallback?
) : BaseCardView(context) {

    /**
     * Stays null until addContentView, so an earlier bindData only styles the shared holder views.
     */
    private var viewHolder: OutstandingBillViewHolder? = null

    override fun getViewType() = R.layout.dashboard_payoutstanding_card_layout
    /**
     * The title comes from a fixed string resource and doesn't depend on outstandingBill.
     */
    override fun getTitle(): String = this.mContext.getString(
        R.string.paynow_dashboard_totaloutstanding_title
    )
    override fun hasAction() = false

    override fun bindData(data: BaseDataModel?) {
        updateView()
    }

    override fun addContentView(view: View) {
        viewHolder = OutstandingBillViewHolder(view)
        // Unlike the credit-cap card, no heights are zeroed before the first update.
        updateView()
    }

    fun updateView(animate: Boolean = false) {
        if (animate) {
            viewHolder?.root?.postDelayed(200) {
            }
        }

        val errorColor = ContextCompat.getColor(mContext, R.color.red)
        holder.cardView.background = ContextCompat.getDrawable(mContext, R.color.notification_error_card_color)
        holder.headerView.setTextColor(errorColor)
        holder.headerView.setTypeface(holder.headerView.typeface, Typeface.BOLD)
        holder.badgeView.setVisibility(View.VISIBLE)

        holder.amount.setVisibility(View.VISIBLE)
        // The pay-now row's amount line shows billId (the summary's line); the header keeps the fixed title.
        holder.amount.setText(outstandingBill.billId)

        // The details line shows amountText.
        viewHolder?.details?.setText(outstandingBill.amountText)
        // The neutral and positive buttons share this handler, so either one sends the same
        // history request.
        viewHolder?.neutral?.setOnClickListener { onPayNowClicked(it) }
        // When currency is null, the positive button keeps its current text, either from the
        // layout or from an earlier updateView.
        outstandingBill.currency?.let {
            viewHolder?.positive?.setText(it)
        }
        viewHolder?.positive?.setOnClickListener { onPayNowClicked(it) }

        holder.actionView.setVisibility(View.VISIBLE)
        holder.actionView.setOnClickListener {
        }
    }

    fun onPayNowClicked(view: View?) {
        // No request converter is passed. The first lambda handles a result and the second handles
        // an error.
        cardsListener?.onNetworkActionClicked(
            CardNetworkAction.CARD_ACTION_GET_BILL_HISTORY,
            null,
            {
                // Results of any other type are ignored, and no dialog is shown.
                if (it is SessionRepository) {
                    val list = AnalyticsTracker().buildPopupData(it.sessionStore)
                    // If buildPopupData returns an empty list, no dialog is requested.
                    if (list.isNotEmpty()) {
                        val bundle = Bundle()
                        bundle.putParcelableArrayList("popup_data", list)
                        cardsListener?.onDialogAction(DialogAction.SHOW_PAY_OUTSTANDING, bundle)
                    }
                }
            },
            {
                // An error that isn't a Throwable is logged with a null message.
                Logger2.instance.log((it as? Throwable)?.localizedMessage, *arrayOf())
            }
        )
    }

    inner class OutstandingBillViewHolder(val root: View) {
        val neutral: TextView = root.findViewById(
            R.id.dashboard_paynow_card_layout_neutral
        )
        val positive: TextView = root.findViewById(R.id.dashboard_paynow_card_layout_positive)
        val details: TextView = root.findViewById(R.id.dashboard_paynow_card_layout_details)
    }
}
