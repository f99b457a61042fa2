/*
 * Turns each changed product item into a tooltip request. For every item in the list, it attaches
 * to the account storage provider one TooltipRequest holding the item, a new card tooltip
 * displayer and the fragment's activity. An empty list attaches nothing.
 */
package com.alsabex.selfcare.dashboard.telco.view

import app.dashboard.callback.ItemListener
import app.model.ProductInfo
import ui.tooltip.TooltipManager
import ui.tooltip.TooltipRequest

class NotificationListener(private val fragment: BaseDashBoardFragment) :
    ItemListener.ItemListenerAdapter() {

    override fun onItemsChanged(notificationList: List<ProductInfo>) {
        fragment.component.accountApi.storageProvider.run {
            for (notification in notificationList) {
                attach(
                    TooltipRequest(
                        200,
                        notification,
                        TooltipManager.CardTooltipDisplayer(),
                        fragment.activity
                    )
                )
            }
        }
    }
}
