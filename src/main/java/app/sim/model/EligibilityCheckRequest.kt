/*
 * Gson request body of a service instance number and plan, both empty by default.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class EligibilityCheckRequest(
        @SerializedName("serviceInstanceNumber")
        val serviceInstanceNumber: String? = "",
        @SerializedName("plan")
    val plan: String? = ""
)
