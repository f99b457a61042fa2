/*
 * Gson model for one tile of the first carousel style. Only id, type and image are non-null;
 * title, rating and both string lists may be absent.
 */
package app.widget2

import com.google.gson.annotations.SerializedName

data class Tile1CarouselComponentData(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("image") val image: String,
    @SerializedName("title") val title: String?,
    @SerializedName("rating") val rating: String?,
    @SerializedName("display_tags") val displayTags: List<String>?,
    @SerializedName("screen_types") val screenTypes: List<String>?
)
