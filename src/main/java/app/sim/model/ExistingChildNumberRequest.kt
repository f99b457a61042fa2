/*
 * Gson request body of a service instance number and service type, both empty by default.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class ExistingChildNumberRequest(
    @SerializedName("serviceInstanceNumber")
    val serviceInstanceNumber: String? = "",
    @SerializedName("serviceType")
    val serviceType: String? = ""
)
