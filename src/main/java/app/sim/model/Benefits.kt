/*
 * Gson model of display texts, an image URL, popups and a description; fields default to an empty
 * list or default-constructed objects, and only imageUrl is non-null.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class Benefits(
    @SerializedName("display_text")
    var displayText: List<String>? = listOf(),
    @SerializedName("image_url")
    var imageUrl: ImageUrl = ImageUrl(),
    @SerializedName("popup_failure")
    var popupFailure: PopupFailure? = PopupFailure(),
    @SerializedName("popup_success")
    var popupSuccess: PopupSuccess? = PopupSuccess(),
    @SerializedName("text_desc")
    var textDesc: TextDesc? = TextDesc()
)
