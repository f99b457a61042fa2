/*
 * Gson model holding an optional link, null when the JSON omits it.
 */
package app.purchase

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("link")
    private val link: String? = null
) {
    fun getLink(): String? {
        return link
    }
}
