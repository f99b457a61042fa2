/*
 * Gson wrapper mapping popup_info to an optional PopupInfo, null when absent.
 */
package app.purchase

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("popup_info")
    private val popupInfo: PopupInfo? = null
) {
fun getPopupInfo(): PopupInfo? {
        return popupInfo
    }

}
