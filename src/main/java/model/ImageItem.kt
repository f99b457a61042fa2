package model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed through bundles and intents.
 */
@Parcelize
data class ImageItem(
    @JsonKey("type") val type: String,
    @JsonKey("url") val url: String
) : Parcelable
