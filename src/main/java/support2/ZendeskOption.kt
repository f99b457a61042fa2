/*
 * Gson model pairing a name with an action; both stay null when absent.
 */
package support2

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class ZendeskOption {
    @SerializedName("name")
    var name: String? = null
    @SerializedName("action")
    var action: Action? = null
}
