/*
 * Gson model for one start, exit or end screen of a form, used by Result. It holds texts, a type
 * tag, optional media and a footer with its buttons.
 */
package app.formfields

import com.google.gson.annotations.SerializedName

data class Popup(

        @field:SerializedName("footer")
val footer: Footer? = null,

        @field:SerializedName("description")
val description: String? = null,

        @field:SerializedName("id")
val id: String? = null,

        @field:SerializedName("title")
val title: String? = null,

        @field:SerializedName("type")
val type: String? = null,

        @field:SerializedName("mediaUrls")
val mediaUrls: List<MediaUrlsItem?>? = null
)
