/*
 * Gson request body with a product id, an action and a uuid; AddonAction supplies the subscribe
 * and unsubscribe strings for action.
 */
package com.alsabex.selfcare.network.addon.data

import com.google.gson.annotations.SerializedName

data class PurchaseAddonApiRequest (
    @field:SerializedName("id") private val productId: String,
    @field:SerializedName("action") private val action: String,
    @field:SerializedName("uuid") private val uuid: String
) {

    enum class AddonAction(val value: String) {
        SUBSCRIBE("subscribe"),
        UNSUBSCRIBE("unsubscribe")
    }
}
