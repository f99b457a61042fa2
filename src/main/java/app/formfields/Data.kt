/*
 * Gson model for a question's input payload; each part stays null unless its JSON key is present.
 */
package app.formfields

import com.google.gson.annotations.SerializedName

data class Data(

        @field:SerializedName("textArea")
val textArea: TextArea? = null,

        @field:SerializedName("radioGroup")
val radioGroup: RadioGroup? = null,

        @field:SerializedName("textBox")
val textBox: TextBox? = null
)
