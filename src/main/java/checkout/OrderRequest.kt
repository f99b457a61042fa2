/*
 * Gson request body that nests the order under the "order" key. Every field is private, so these
 * classes exist only to be serialized; callers fill them in through the constructors.
 */
package checkout

import app.model2.PostalAddress
import com.google.gson.annotations.SerializedName

class OrderRequest(
    @SerializedName("order") private var order: Order
) {
    data class Order(
        @SerializedName("selected_planid") private val selectedPlanid: String? = "",
        @SerializedName("service_instance_number") private val serviceInstanceNumber: String? = "",
        @SerializedName("delivery_slot") private val deliverySlot: Deliveryslot? = null,
        @SerializedName("deliver_detail") private val address: PostalAddress? = null
    ) {
        /**
         * Declared in the class body rather than the constructor, so callers cannot set it and it
         * is left out of equals and copy, but Gson still writes it.
         */
        @SerializedName("channel_name") private val channelName: String = "secondary_sim"
    }

    data class Deliveryslot(
        @SerializedName("slot_id") private val slotId: Int?,
        @SerializedName("delivery_date") private val deliveryDate: String?,
        @SerializedName("delivery_slot") private val deliverySlot: String?,
        @SerializedName("delivery_slot_fee") private val deliverySlotFee: Int?,
        @SerializedName("date_time") private val dateTime: String?
    ) {
        /**
         * A fixed value sent with every slot, like channelName above.
         */
        @SerializedName("delivery_method") private val deliveryMethod: String? = "Home"
    }
}
