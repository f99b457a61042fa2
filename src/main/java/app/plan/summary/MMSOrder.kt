/*
 * Order payload joining plan id, channel name, SIM count, one delivery slot and one address, sent
 * inside MMSNewOrderRequest.
 */
package app.plan.summary

import com.google.gson.annotations.SerializedName

data class MMSOrder (

  @SerializedName("selected_planid") val selectedPlanId : String,
  @SerializedName("channel_name") val channelName : String,
  @SerializedName("sim_count") val numberOfSims : Int,
  @SerializedName("delivery_slot") val deliverySlot : MMSDeliverySlot,
  @SerializedName("deliver_detail") val deliverDetail : MMSDeliveryDetail

)
