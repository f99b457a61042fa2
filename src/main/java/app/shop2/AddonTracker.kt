package app.shop2

/**
 * Declares the add-on and boost analytics events the shop screens report, each taking the product
 * id plus the names or flags that event records.
 */
interface AddonTracker {
    fun trackSeeMore(show: Boolean)
    fun trackUnsubscribe(id: String, identifierType: String, title: String)
    fun trackActivate(id: String, deeplink: String?)
    fun trackBoost(id: String, name: String)
    fun trackSubscribe(id: String, identifierType: String, title: String)
    fun trackClose(id: String, name: String, subscribe: String?)
    fun trackBuyBoost(id: String, name: String, subscribe: String?)
}
