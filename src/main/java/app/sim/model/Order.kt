/*
 * Immutable Gson model of a new order: plan id, service instance number, channel, SIM count,
 * delivery slot and details.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so all six must be given; numberOfSims is written as sim_count.
 */
data class Order(
    @SerializedName("selected_planid")
    val selectedPlanId: String,
    @SerializedName("service_instance_number")
    val serviceInstanceNumber: String,
    @SerializedName("channel_name")
    val channelName:String,
    @SerializedName("sim_count")
    val numberOfSims: Int,
    @SerializedName("delivery_slot")
    val deliverySlot: DeliverySlot,
    @SerializedName("deliver_detail")
    val deliverDetail: DeliveryDetail
)
