package app.widget2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only video is nullable; id, type, image and title are always present.
 */
data class HeroComponentData(
    @b_2("id") val id: String,
    @b_2("type") val type: String,
    @b_2("image") val image: String,
    @b_2("title") val title: String,
    @b_2("video") val video: String?
)
