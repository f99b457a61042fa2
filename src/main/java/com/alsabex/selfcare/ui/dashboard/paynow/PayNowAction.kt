package com.alsabex.selfcare.ui.dashboard.paynow

import com.alsabex.api.model.common.Action

/**
 * Buttons of the pay-now cards that lead to another screen, each by its deep link route.
 */
enum class PayNowAction(val route: String) {
    HISTORY("bills");

    /** The deep link action that opens this button's screen. */
    fun toAction(): Action = Action("deeplink", Action.Data(deepLink = Action.DeepLink(null, route)))
}
