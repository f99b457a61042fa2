/*
 * Holds push, security and country preferences read from JSON; every constructor field is nullable
 * and null by default.
 */
package app.model2

import com.alsabex.api.gson.ApiExpose
import com.google.gson.annotations.SerializedName

data class SpherePreference(

    @SerializedName("push_notification_enabled")
    private val isPushEnabled: Boolean? = null,

    @SerializedName("security_method")
    private val securityMethod: String? = null,

    @SerializedName("security_code")
    val securityCode: String? = null,

    @SerializedName("base_country")
    private val baseCountry: Country? = null,

    @SerializedName("destination_country")
    private var destinationCountry: Country? = null
) {

    /**
     * Declared in the body, not the constructor, so it is left out of equals, hashCode and copy.
     */
    @ApiExpose
    @JvmField
    var note: String? = null
}
