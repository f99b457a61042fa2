package app.widget2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id and type are required; title, subtitle and image may be null.
 */
data class TileHorizontalComponentData(
    @b_2("id") val id: String,
    @b_2("type") val type: String,
    @b_2("title") val title: String?,
    @b_2("subtitle") val subtitle: String?,
    @b_2("image") val image: String?
)
