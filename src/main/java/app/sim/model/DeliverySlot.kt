/*
 * Gson model of one delivery slot: method, slot id, date, slot text, integer fee and a date-time
 * string, all required with no defaults.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class DeliverySlot(
    @SerializedName("delivery_method")
    val deliveryMethod: String,
    @SerializedName("slot_id")
    val slot_id: Int,
    @SerializedName("delivery_date")
    val deliveryDate: String,
    @SerializedName("delivery_slot")
    val deliverySlot: String,
    @SerializedName("delivery_slot_fee")
    val deliverySlotFee: Int,
    @SerializedName("date_time")
    val dateTime: String
)
