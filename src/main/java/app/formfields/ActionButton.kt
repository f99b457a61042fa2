/*
 * Gson-mapped holder for a footer action button's title, or null.
 */
package app.formfields

import com.google.gson.annotations.SerializedName

data class ActionButton(

        @field:SerializedName("title")
val title: String? = null
)
