/*
 * Gson wrapper holding the optional metadata of a movie details popup.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

data class MovieDetailsNotifPopupPayload(
    @SerializedName("metadata") val metadata: MovieDetailsNotifPopupMetadata? = null
) {
}
