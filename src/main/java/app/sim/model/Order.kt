package app.sim.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is required; numberOfSims maps to the "sim_count" key, not its property name.
 */
data class Order(
    @b_2("selected_planid")
    val selectedPlanId: String,
    @b_2("service_instance_number")
    val serviceInstanceNumber: String,
    @b_2("channel_name")
    val channelName:String,
    @b_2("sim_count")
    val numberOfSims: Int,
    @b_2("delivery_slot")
    val deliverySlot: DeliverySlot,
    @b_2("deliver_detail")
    val deliverDetail: DeliveryDetail
)
