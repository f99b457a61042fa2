/*
 * Callback for a chosen variant, and the item may be null.
 */
package app.shop.entertainer

import app.purchase.EntertainerResponse.VariantsItem

interface VariantClickListener {
    fun onVariantClick(item: VariantsItem?)
}
