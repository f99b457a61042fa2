/*
 * Gson model holding the change number card link, read from "url".
 */
package app.payloads

import com.google.gson.annotations.SerializedName

data class ProfileChangeNumberCardLink(
    @SerializedName("url") val url: String? = null
) {
}
