/*
 * Error callback that logs the error's localized message when it is a Throwable, and logs null
 * otherwise.
 */
package com.alsabex.selfcare.ui.dashboard.paynow

import cardaction.CardActionError
import logging.Logger2

object PendingBillCardViewGraphApiV2OnCreditCardUpdateClicked2 : (CardActionError) -> Unit {
    override fun invoke(error: CardActionError) {
        Logger2.instance.log((error as? Throwable)?.localizedMessage, *arrayOf())
    }
}
