package app.bills2

import com.alsabex.api.model.common.Action

/**
 * A pending bill as the pay-now sheet shows it: its title, amount and message, the titles of the
 * payment options offered (null when an option is not offered) and the help button's action.
 */
data class BillSummary(
    val title: String,
    val amount: String,
    val payAtWellStore: String?,
    val payAtCreditCard: String?,
    val payWithNewCard: String?,
    val message: String,
    val helpButton: Action?
)
