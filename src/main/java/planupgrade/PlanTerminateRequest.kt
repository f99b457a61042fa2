/*
 * Gson-serialized body carrying a start number and an immediate flag.
 */
package planupgrade

import com.google.gson.annotations.SerializedName

data class PlanTerminateRequest(
    @SerializedName("start")
    val start: Long,
    @SerializedName("immediate")
    val immediate: Boolean
)
