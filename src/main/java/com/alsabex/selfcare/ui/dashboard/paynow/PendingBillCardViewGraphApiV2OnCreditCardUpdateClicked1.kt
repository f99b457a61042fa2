/*
 * Acts as a success callback for a card network action. When the result is a SessionRepository, it
 * builds popup data from the sessionStore. If that list is non-empty, it asks the card's
 * actionListener to show SHOW_PAY_OUTSTANDING with the list under "popup_data".
 */
package com.alsabex.selfcare.ui.dashboard.paynow

import android.os.Bundle
import cardaction.CardActionResult
import com.alsabex.selfcare.dashboard.telco.view.dialog.DialogAction
import app.chat.SessionRepository
import popup.AnalyticsTracker
import com.alsabex.selfcare.ui.dashboard.paynow.PayNowCard

class PendingBillCardViewGraphApiV2OnCreditCardUpdateClicked1(
    private val card: PayNowCard
) : (CardActionResult) -> Unit {
    override fun invoke(response: CardActionResult) {
        if (response is SessionRepository) {
            val list = AnalyticsTracker().buildPopupData(response.sessionStore)
            if (list.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putParcelableArrayList("popup_data", list)
                // If actionListener is null, no dialog is shown and nothing is reported.
                card.actionListener?.onDialogAction(DialogAction.SHOW_PAY_OUTSTANDING, bundle)
            }
        }
    }
}
