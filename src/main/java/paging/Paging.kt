/*
 * Gson model of paging links and element count; any of them may be null.
 */
package paging

import com.google.gson.annotations.SerializedName

data class Paging(
    @SerializedName("prev")
    val prev: String?,
    @SerializedName("next")
    val next: String?,
    @SerializedName("elements")
    val elements: Int?
)
