/*
 * Holds a toggle tile's title, description, enabled flag and a local data key, along with an
 * action, read by Gson.
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class LocalToggleCard : CardBase() {
    @SerializedName("data")
    var data: Data? = null

    @SerializedName("action")
    var action: Action? = null

    /**
     * The JSON key "loadFromLocal" fills localDataKey and "isEnabled" fills enabled.
     */
    data class Data(
            @SerializedName("title") var title: String,
            @SerializedName("desc") var desc: String,
            @SerializedName("isEnabled") var enabled: Boolean = false,
            @SerializedName("loadFromLocal") var localDataKey: String
    )
}
