/*
 * Gson-mapped holder for a footer dismiss button's title, or null.
 */
package app.formfields

import com.google.gson.annotations.SerializedName

data class DismissButton(

        @field:SerializedName("title")
val title: String? = null
)
