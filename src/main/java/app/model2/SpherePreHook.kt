/*
 * Holds delivery slots, the user and an optional redelivery order, all nullable and read from
 * JSON.
 */
package app.model2

import com.alsabex.selfcare.v2.sphere.service.model.User
import com.google.gson.annotations.SerializedName

data class SpherePreHook(
        @SerializedName("delivery_slots")
        var deliverySlots: List<DeliverySlot>?,

        @SerializedName("user")
        var user: User?,

        @SerializedName("redelivery_order")
        var redeliveryOrder: RedeliveryOrder?
) {


        /**
         * Redelivery details: an optional amount and a list of reasons, both null by default.
         */
        class RedeliveryOrder(@SerializedName("amount")
                              var amount: Currency? = null,

                              @SerializedName("reason")
                              var reason: List<DeliveryReason>? = null
        )

}
