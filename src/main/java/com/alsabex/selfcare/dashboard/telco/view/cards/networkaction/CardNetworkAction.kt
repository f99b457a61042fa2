/*
 * Lists the network actions a dashboard card can request.
 */
package com.alsabex.selfcare.dashboard.telco.view.cards.networkaction

enum class CardNetworkAction {
    CARD_ACTION_GET_BILL_HISTORY,
    CARD_ACTION_DO_CREDIT_CAP_PAY
}
