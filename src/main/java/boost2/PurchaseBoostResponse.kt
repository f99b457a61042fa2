/*
 * Gson model of a boost purchase reply, holding a code, an optional result with a popup, and an
 * error. The fields are private and are read only through the accessors. Each accessor walks
 * result, popup, button, action, data and deepLink, and returns null at the first missing link.
 * deepLinkUrl is the exception and returns an empty string instead. toActionPopup repackages the
 * popup as an Action.Popup.
 */
package boost2

import app.error.Error
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

data class PurchaseBoostResponse(

    @SerializedName("code")
    private var code: Int? = null,

    @SerializedName("result")
    private var result: Result? = null,

    @SerializedName("error")
    private var error: Error? = null
) {

    data class Result(
        @SerializedName("popup")
        var popup: Popup? = null
    ) {

        data class Popup(
            @SerializedName("title")
            var title: String? = null,
            @SerializedName("message")
            var message: String? = null,
            @SerializedName("button")
            var button: Action.Button? = null,
            @SerializedName("cancel")
            var cancel: Action.Button? = null
        )

        fun toActionPopup(): Action.Popup {
            /**
             * The popup's button becomes the main button and its message becomes the description,
             * while the cancel button is dropped and textButton stays null.
             */
            return Action.Popup(popup?.button, textButton = null, title = popup?.title, description = popup?.message)
        }
    }

    /** The result's popup as an action popup; null when the response has no result. */
    fun toActionPopup(): Action.Popup? = result?.toActionPopup()

    /**
     * Returns the popup's message, or null when either the result or the popup is missing.
     */
    fun getPopup(): String? {
        if (result != null) {
            if (result!!.popup != null) return result!!.popup!!.message
        }
        return null
    }

    val popupTitle: String?
        get() {
            if (result != null) {
                if (result!!.popup != null) return result!!.popup!!.title
            }
            return null
        }

    val buttonTitle: String?
        get() {
            if (result != null) {
                if (result!!.popup != null) {
                    if (result!!.popup!!.button != null) {
                        return result!!.popup!!.button!!.title
                    }
                }
            }
            return null
        }

    /**
     * Returns an empty string both when any link in the chain is null and when deepLink has no
     * link, so callers cannot tell these cases apart. For example, a result without a popup gives
     * "".
     */
    val deepLinkUrl: String?
        get() {
            if (result != null) {
                if (result!!.popup != null) {
                    if (result!!.popup!!.button != null) {
                        if (result!!.popup!!.button!!.action != null) {
                            if (result!!.popup!!.button!!.action!!.data != null) {
                                if (result!!.popup!!.button!!.action!!.data!!.deepLink != null) {
                                    return result!!.popup!!.button!!.action!!.data!!.deepLink!!.link ?: ""
                                }
                            }
                        }
                    }
                }
            }
            return ""
        }

}
