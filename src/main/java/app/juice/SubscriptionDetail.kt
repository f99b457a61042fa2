/*
 * Holds the activation details of a subscription and turns them into a navigation Action.
 */
package app.juice

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

data class SubscriptionDetail(
    @SerializedName("activationType")
    var activationType: String,
    @SerializedName("activationValue")
    var activationValue: String
) {
    fun toAction(): Action? {
        var action: Action? = null
        //creating action
        if (activationType == "web_view" || activationType == "deeplink") {
            val link = Action.DeepLink(
                null, activationValue
            )
            val data = Action.Data(deepLink = link)
            action = Action("deeplink", data)
        }
        return action
    }
}
