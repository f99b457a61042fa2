/*
 * Gson model of an action carrying optional link data; only data is readable.
 */
package app.purchase

import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("data")
    private val data: Data? = null,
    @SerializedName("type")
    private val type: String? = null
) {
    fun getData(): Data? {
        return data
    }
}
