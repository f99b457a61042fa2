/*
 * Gson-mapped upgrade outcome: an optional title and message plus an optional action.
 */
package planupgrade

import com.google.gson.annotations.SerializedName

data class PlanUpgradeResult(
    @SerializedName("title")
    var title: String?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("action")
    var action: Action?
) {
    /**
     * An action names its type and carries params holding a nullable deeplink and a non-null
     * title.
     */
    data class Action(
        @SerializedName("type")
        var type: String,
        @SerializedName("params")
        var params: Params
    ) {
        data class Params(
            @SerializedName("deeplink")
            var deeplink: String?,
            @SerializedName("title")
            var title: String
        )
    }
}
