/*
 * Gson model holding only a service instance number.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

class ServiceInstance(
    @SerializedName("service_instance_number")
    val serviceInstanceNumber: String
)
