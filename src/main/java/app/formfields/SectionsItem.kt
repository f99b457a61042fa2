/*
 * Gson model for one form section: a header, its questions and a footer, plus id and type strings.
 * Entries in questions may themselves be null.
 */
package app.formfields

import com.google.gson.annotations.SerializedName

data class SectionsItem(

        @field:SerializedName("footer")
val footer: Footer? = null,

        @field:SerializedName("questions")
val questions: List<QuestionsItem?>? = null,

        @field:SerializedName("header")
val header: Header? = null,

        @field:SerializedName("id")
val id: String? = null,

        @field:SerializedName("type")
val type: String? = null
)
