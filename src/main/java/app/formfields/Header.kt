/*
 * Gson model for a section header, where the JSON key "text" fills title.
 */
package app.formfields

import com.google.gson.annotations.SerializedName

data class Header(

        @field:SerializedName("text")
val title: String? = null
)
