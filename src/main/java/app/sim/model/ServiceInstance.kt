package app.sim.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Carries only the service instance number, under the key named in its annotation.
 */
class ServiceInstance(
    @b_2("service_instance_number")
    val serviceInstanceNumber: String
)
