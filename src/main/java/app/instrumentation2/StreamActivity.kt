/*
 * Pairs an ActivityDetail with its ElementHierarchy in one Gson JSON object, and either part may
 * be null.
 */
package app.instrumentation2

import com.google.gson.annotations.SerializedName

data class StreamActivity(
    @SerializedName("activityDetail")
    private val activityDetail: ActivityDetail?,
    @SerializedName("elementHierarchy")
    private val elementHierarchy: ElementHierarchy?
)
