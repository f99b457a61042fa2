/*
 * Analytics contract for the purchase and delivery flow. Screen views take no arguments, while
 * click callbacks take the button title, location and SIM count, plus address and slot fields for
 * delivery.
 */
package app.tracking

interface PriveRiaTracker {
    
    fun trackPriveRiaSummary()

    fun trackDeliveryInfo()

    fun trackDeliveryButtonClick(btnTitle: String, itemLocation: String?, postalCode: String?, streetName: String?, blockNo: String?, unitNo: String?, deliverySlot: String?, simCount: Int)
    
    fun trackPriveRiaPurchase()

    fun trackMyOrderClick(itemName: String?, itemLocation: String?)

    fun trackButtonClick(btnTitle: String, itemLocation: String?, simCount: Int)

    fun trackPurchaseButtonClick(btnTitle: String, itemLocation: String?, simCount: Int)
}
