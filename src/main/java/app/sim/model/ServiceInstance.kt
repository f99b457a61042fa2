package app.sim.model

import iw.b_2

/**
 * Carries only the service instance number, under the key named in its annotation.
 */
class ServiceInstance(
    @b_2("service_instance_number")
    val serviceInstanceNumber: String
)
