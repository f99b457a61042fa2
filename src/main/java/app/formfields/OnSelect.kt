/*
 * Gson model for the question attached to a radio field's selection; it mirrors QuestionsItem but
 * has no errorMsg, description or media.
 */
package app.formfields

import com.google.gson.annotations.SerializedName

data class OnSelect(

        @field:SerializedName("data")
val data: Data? = null,

        @field:SerializedName("id")
val id: String? = null,

        @field:SerializedName("title")
val title: String? = null,

        @field:SerializedName("type")
val type: String? = null,

        @field:SerializedName("required")
val required: Boolean? = null
)
