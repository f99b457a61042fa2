/*
 * Gson model of a popup with an action, button title, title and optional description. The action
 * has no getter here.
 */
package app.purchase

import com.google.gson.annotations.SerializedName

data class PopupInfo(
    @SerializedName("action")
    private val action: Action,
    @SerializedName("buttonTitle")
    private val buttonTitle: String,
    @SerializedName("title")
    private val title: String,
    @SerializedName("desc")
    private val desc: String?
) {
    /**
     * Declared non-null, yet Gson can still leave it null when the key is missing.
     */
    fun getButtonTitle(): String {
        return buttonTitle
    }

    fun getDesc(): String? {
        return desc
    }

    fun getTitle(): String {
        return title
    }

}
