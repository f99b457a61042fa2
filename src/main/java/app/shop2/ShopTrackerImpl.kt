/*
 * Implements ShopTracker for the product page and its purchase popup, logging each step as a
 * shop-typed click-stream record plus a Growth-owned Clevertap event. The add-on and insurance
 * trackers come in through the constructor and are only handed back by the getters, so this class
 * does no add-on or insurance tracking itself.
 */
package app.shop2

import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R
import app.instrumentation.ClickStreamTracker
import app.insurance.tracking.InsuranceTracker

class ShopTrackerImpl(
    private val addons: AddonTracker,
    private val insurance: InsuranceTracker
) : ShopTracker {

    /**
     * The product name, id and price may be null and go into the Clevertap properties as given,
     * and the location is fixed to the purchase popup.
     */
    override fun confirmPurchase(productName: String?, productId: String?, price: String?) {
        ClickStreamTracker.trackResource(
            resourceId = R.string.kkbox_dialog_confirm,
            type = ViewIdentifierType.shop,
            action = UserAction.click
        )
        ClevertapUtils.trackButtonClicked(
            item = Item.Button,
            owner = Owner.Growth,
            item2 = Item.ShopConfirmPurchase,
            properties = mapOf(
                "Item Location" to "Shop Purchase Popup",
                "Product Name" to productName,
                "Product ID" to productId,
                "Price" to price
            )
        )
    }

    /**
     * The page load is recorded as viewLoaded in click-stream and as a viewed event, not a click,
     * in Clevertap.
     */
    override fun viewProduct(productName: String?) {
        ClickStreamTracker.trackResource(
            resourceId = R.string.kkbox_page,
            type = ViewIdentifierType.shop,
            action = UserAction.viewLoaded
        )
        ClevertapUtils.trackViewed(
            item = Item.ShopOffersProduct,
            owner = Owner.Growth,
            properties = mapOf(
                "Product Name" to productName
            )
        )
    }

    /**
     * The product name is the only extra: it goes to click-stream as identifier and to the
     * displayed event as Product Name.
     */
    override fun openPurchaseDialog(productName: String?) {
        ClickStreamTracker.trackResource(
            resourceId = R.string.kkbox_open_dialog,
            type = ViewIdentifierType.shop,
            action = UserAction.click,
            extras = mapOf(
                "identifier" to productName
            )
        )
        ClevertapUtils.trackDisplayed(
            item = Item.ShopPurchasePopup,
            owner = Owner.Growth,
            properties = mapOf(
                "Product Name" to productName
            )
        )
    }

    /**
     * Uses the same Item Location string as confirmPurchase, with Item.Close in place of the
     * confirm item.
     */
    override fun closeDialog() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.kkbox_dialog_close_btn,
            type = ViewIdentifierType.shop,
            action = UserAction.click
        )
        ClevertapUtils.trackButtonClicked(
            item = Item.Button,
            owner = Owner.Growth,
            item2 = Item.Close,
            properties = mapOf(
                "Item Location" to "Shop Purchase Popup"
            )
        )
    }

    /**
     * Sends only a Clevertap event with no second item, so the button is identified by the
     * itemName property, and the nullable fields may arrive as null values.
     */
    override fun trackButtonClick(
        productName: String?,
        itemLocation: String?,
        itemName: String,
        buttonPosition: String?) {
        ClevertapUtils.trackButtonClicked(
            item = Item.Button,
            owner = Owner.Growth,
            item2 = null,
            properties = mapOf(
                "Item Name" to itemName,
                "Item Location" to itemLocation,
                "Button Position" to buttonPosition,
                "Product Name" to productName
            )
        )
    }

    override fun getAddons(): AddonTracker = addons
    override fun getInsurance(): InsuranceTracker = insurance
}
