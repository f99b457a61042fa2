/*
 * Gson model pairing the optional dismiss and action buttons below a section or popup.
 */
package app.formfields

import com.google.gson.annotations.SerializedName

data class Footer(

        @field:SerializedName("dismissButton")
val dismissButton: DismissButton? = null,

        @field:SerializedName("actionButton")
val actionButton: ActionButton? = null
)
