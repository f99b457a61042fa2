package billing

/**
 * A screen that pays bills picked from its list: the bill rows' click listener hands the payment
 * back to it.
 */
interface BillListener
