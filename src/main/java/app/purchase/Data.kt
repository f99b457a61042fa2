package app.purchase

import iw.SerializedName

/**
 * Holds the optional link carried by an action.
 */
data class Data(
    @SerializedName("link")
    private val link: String? = null
)
