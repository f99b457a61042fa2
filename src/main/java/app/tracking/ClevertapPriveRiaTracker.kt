/*
 * Sends purchase-flow analytics to CleverTap, all under the Growth owner. Screen views call
 * trackScreen with no properties. Button clicks call trackEvent with a property map keyed by
 * display labels, and nullable arguments are passed through as null values.
 */
package app.tracking

import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner

class ClevertapPriveRiaTracker : PriveRiaTracker {

    override fun trackPriveRiaPurchase() {
        ClevertapUtils.trackScreen(Item.PriveRiaPurchase, Owner.Growth, null)
    }

    /**
     * Besides the entered address fields and delivery slot, this records the SIM count under
     * sim_count and fixes Button Position to Primary Button.
     */
    override fun trackDeliveryButtonClick(btnTitle: String, itemLocation: String?, postalCode: String?, streetName: String?, blockNo: String?, unitNo: String?, deliverySlot: String?, simCount: Int) {
        ClevertapUtils.trackEvent(Item.Button, Owner.Growth, mapOf(
            "Item Name" to btnTitle,
            "Item Location" to itemLocation,
            "Postal Code entered" to postalCode,
            "Street Name Entered" to streetName,
            "Blk/Hse No Entered" to blockNo,
            "Unit No Entered" to unitNo,
            "Delivery Slot Selected" to deliverySlot,
            "sim_count" to simCount,
            "Button Position" to "Primary Button"
        ))
    }

    override fun trackPriveRiaSummary() {
        ClevertapUtils.trackScreen(Item.PriveRiaSummary, Owner.Growth, null)
    }

    override fun trackPurchaseButtonClick(btnTitle: String, itemLocation: String?, simCount: Int) {
        ClevertapUtils.trackEvent(Item.Button, Owner.Growth, mapOf(
            "Item Name" to btnTitle,
            "Item Location" to itemLocation,
            "sim_count" to simCount,
            "Button Position" to "Primary Button"
        ))
        // Every purchase click also sets purchasedPriveRia to true on the user profile, after the
        // button event is sent.
        ClevertapUtils.updateProfile(hashMapOf(
            "purchasedPriveRia" to true
        ))
    }

    /**
     * Uses its own event item rather than the generic Button item, and sends only the name and
     * location.
     */
    override fun trackMyOrderClick(itemName: String?, itemLocation: String?) {
        ClevertapUtils.trackEvent(Item.PriveRiaTrackMyOrder, Owner.Growth, mapOf(
            "Item Name" to itemName,
            "Item Location" to itemLocation
        ))
    }

    override fun trackDeliveryInfo() {
        ClevertapUtils.trackScreen(Item.PriveRiaDeliveryInfo, Owner.Growth, null)
    }

    /**
     * Sends the same keys as the purchase click, but with no Button Position entry and no profile
     * update.
     */
    override fun trackButtonClick(btnTitle: String, itemLocation: String?, simCount: Int) {
        ClevertapUtils.trackEvent(Item.Button, Owner.Growth, mapOf(
            "Item Name" to btnTitle,
            "Item Location" to itemLocation,
            "sim_count" to simCount,
        ))
    }
}
