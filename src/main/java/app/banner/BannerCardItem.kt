package app.banner

import com.alsabex.api.model.common.Action

/**
 *
 * Data class used to hold banner card data.
 */
data class BannerCardItem(
    var heading: String? = null,
    var backgroundImgUrl: String,
    var fullscreenImageUrl: String? = null,
    var message: String? = null,
    var btnText: String? = null,
    var deepLink: String? = null,
    var id: String? = null,
    val action: Action? = null,
    var pos: Int = -1
)
