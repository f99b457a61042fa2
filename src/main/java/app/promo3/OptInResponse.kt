/*
 * Gson-mapped opt-in reply made of a popup and a share banner. The popup's title, message and
 * button title are optional. The banner's three texts are declared non-null, but Gson fills fields
 * without calling the Kotlin constructor.
 */
package app.promo3

import com.google.gson.annotations.SerializedName

data class OptInResponse(
    @SerializedName("popup")
    private var popup: Popup,
    @SerializedName("share_on_ig_banner")
    var shareBanner: ShareBanner
) {

    data class Popup(
        @SerializedName("title")
        private var title: String? = null,
        @SerializedName("message")
        private var message: String? = null,
        @SerializedName("button")
        private var button: Button? = null
    ) {
        data class Button(
            @SerializedName("title")
            private var buttonTitle: String?
        )
    }

    /**
     * Gson can leave these non-null Strings null at runtime when the JSON omits a key, because it
     * skips Kotlin's null checks.
     */
    data class ShareBanner(
        @SerializedName("banner_message")
        var message: String,
        @SerializedName("share_ig_message")
        var igMessage: String,
        @SerializedName("share_ig_message_subtitle")
        var igSubMessage: String
    )
}
