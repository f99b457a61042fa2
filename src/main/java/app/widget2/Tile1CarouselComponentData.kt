package app.widget2

import com.google.gson.annotations.SerializedName as b_2

/**
 * The keys display_tags and screen_types differ from their property names; only id, type and image
 * are required.
 */
data class Tile1CarouselComponentData(
    @b_2("id") val id: String,
    @b_2("type") val type: String,
    @b_2("image") val image: String,
    @b_2("title") val title: String?,
    @b_2("rating") val rating: String?,
    @b_2("display_tags") val displayTags: List<String>?,
    @b_2("screen_types") val screenTypes: List<String>?
)
