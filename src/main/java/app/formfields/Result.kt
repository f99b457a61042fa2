/*
 * Root Gson model of a form, holding its list of sections, start, exit and end popups, a required
 * flag and latestComponentId. Nesting runs from Result to SectionsItem, then QuestionsItem, then
 * Data.
 */
package app.formfields

import com.google.gson.annotations.SerializedName

data class Result(

        @field:SerializedName("exit")
val exit: Popup? = null,

        @field:SerializedName("start")
val start: Popup? = null,

        @field:SerializedName("end")
val end: Popup? = null,

        @field:SerializedName("latestComponentId")
val latestComponentId: Int? = null,

        @field:SerializedName("id")
val id: String? = null,

        @field:SerializedName("required")
val required: Boolean? = null,

        @field:SerializedName("sections")
val sections: List<SectionsItem?>? = null
)
