/*
 * Gson model for one choice inside a radio group, with its id and value, an optional follow-up
 * OnSelect question, an actionTask flag and media.
 */
package app.formfields

import com.google.gson.annotations.SerializedName

data class FieldsItem(

        @field:SerializedName("actionTask")
val actionTask: Boolean? = null,

        @field:SerializedName("id")
val id: String? = null,

        @field:SerializedName("value")
val value: String? = null,

        @field:SerializedName("onSelect")
val onSelect: OnSelect? = null,

        @field:SerializedName("mediaUrls")
val mediaUrls: List<MediaUrlsItem?>? = null
)
