package help.faq

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are non-null, so a payload without name, id or label breaks that guarantee once
 * it is deserialized.
 */
data class Department(
        @b_2("name")
        val name: String,

        @b_2("id")
        val id: String,

        @b_2("label")
        val label: String) {

        }
