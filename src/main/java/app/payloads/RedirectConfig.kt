/*
 * Holds a redirect URL and an auid_url set of WebPlanSelect.EndPoint URLs; it compares by
 * reference.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class RedirectConfig {
    @SerializedName("redirect_url")
    val redirectUrl: String? = null

    @SerializedName("auid_url")
    val auidUrl: WebPlanSelect.EndPoint? = null
}
