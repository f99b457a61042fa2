/*
 * Declares the shop screen's analytics events and exposes the nested add-on and insurance
 * trackers, so callers reach all shop tracking through one object.
 */
package app.shop2

import app.insurance.tracking.InsuranceTracker

interface ShopTracker {
    fun confirmPurchase(productName: String?, productId: String?, price: String?)
    fun viewProduct(productName: String?)
    fun openPurchaseDialog(productName: String?)
    fun closeDialog()
    fun trackButtonClick(
        productName: String?,
        itemLocation: String?,
        itemName: String,
        buttonPosition: String?
    )

    fun getAddons(): AddonTracker
    fun getInsurance(): InsuranceTracker
}
