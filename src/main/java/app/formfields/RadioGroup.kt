/*
 * Gson model for a radio input: its list of selectable fields, plus fieldsPlacement and groupSize
 * as read from JSON.
 */
package app.formfields

import com.google.gson.annotations.SerializedName

data class RadioGroup(

        @field:SerializedName("fieldsPlacement")
val fieldsPlacement: String? = null,

        @field:SerializedName("groupSize")
val groupSize: Int? = null,

        @field:SerializedName("fields")
val fields: List<FieldsItem?>? = null
)
