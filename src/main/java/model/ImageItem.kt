/*
 * Parcelable image reference with a type and a URL, read by Gson.
 */
package model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageItem(
    @SerializedName("type") val type: String,
    @SerializedName("url") val url: String
) : Parcelable
