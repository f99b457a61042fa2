/*
 * Gson model for a second-style carousel tile; apart from id and type, every field, image
 * included, may be null.
 */
package app.widget2

import com.google.gson.annotations.SerializedName

data class Tile2CarouselComponentData(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("image") val image: String?
)
