/*
 * Gson model for one media attachment, given as a type string and URL.
 */
package app.formfields

import com.google.gson.annotations.SerializedName

data class MediaUrlsItem(

        @field:SerializedName("type")
val type: String? = null,

        @field:SerializedName("url")
val url: String? = null
)
