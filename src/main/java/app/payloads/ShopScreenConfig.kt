/*
 * Gson config for the shop screen: an enabled flag that defaults to false, the screen url, and an
 * e-commerce user id and password.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class ShopScreenConfig {
    @SerializedName("enabled")
    var enabled: Boolean = false

    @SerializedName("shop_screen_url")
    var shopScreenUrl: String? = null

    @SerializedName("ecom_user_id")
    var ecomUserId: String? = null

    @SerializedName("ecom_password")
    var ecomPassword: String? = null
}
