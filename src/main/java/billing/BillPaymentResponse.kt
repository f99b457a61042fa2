/*
 * Maps a bill payment reply from JSON and can turn its title and message into a popup action.
 */
package billing

import app.error.Error
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

data class BillPaymentResponse(
    @SerializedName("code")
    var code: Int? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("error")
    var error: Error? = null
) {

    // Wraps title and message in a popup whose only button quits
    fun toActionData(): Action.Data {
        // message becomes the popup description, a null title or message passes through unchanged,
        // and code and error are not used.
        return Action.Data(
            popup = Action.Popup(
                title = title,
                description = message,
                button = Action.Button(
                    title = null, action = Action(type = "quit")
                )
            )
        )
    }
}
