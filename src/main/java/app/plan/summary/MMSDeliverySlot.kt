/*
 * Gson model of the chosen delivery slot: the method, an integer slot id and fee, and the date,
 * slot and date-time strings.
 */
package app.plan.summary

import com.google.gson.annotations.SerializedName

data class MMSDeliverySlot (

  @SerializedName("delivery_method") val deliveryMethod : String,
  @SerializedName("slot_id") val slot_id : Int,
  @SerializedName("delivery_date") val deliveryDate : String,
  @SerializedName("delivery_slot") val deliverySlot : String,
  @SerializedName("delivery_slot_fee") val deliverySlotFee : Int,
  @SerializedName("date_time") val dateTime : String

)
