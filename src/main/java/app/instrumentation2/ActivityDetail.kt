/*
 * Maps one recorded user activity to JSON through Gson, binding each nullable field to its key.
 */
package app.instrumentation2

import com.google.gson.annotations.SerializedName

/**
 * Because tags is typed Any?, its JSON shape follows whatever runtime value is passed.
 */
data class ActivityDetail(
    @SerializedName("identifier")
    private val identifier: String?,
    @SerializedName("identifierType")
    private val identifierType: String?,
    @SerializedName("position")
    private val position: Int?,
    @SerializedName("action")
    private val action: String?,
    @SerializedName("tags")
    private val tags: Any?
)
