/*
 * Holds one department's name, id and label, which Gson maps from JSON fields of the same names.
 */
package help.faq

import com.google.gson.annotations.SerializedName

data class Department(
        @SerializedName("name")
        val name: String,

        @SerializedName("id")
        val id: String,

        @SerializedName("label")
        val label: String) {

        }
