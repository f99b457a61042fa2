/*
 * Gson model for a hero item with id, type, image and title, and a video link that may be absent.
 */
package app.widget2

import com.google.gson.annotations.SerializedName

data class HeroComponentData(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("image") val image: String,
    @SerializedName("title") val title: String,
    @SerializedName("video") val video: String?
)
