package checkout

import app.model2.DeliverySlot
import app.purchase.EntertainerResponse
import com.alsabex.selfcare.v2.sphere.service.model.User
import com.google.gson.annotations.SerializedName

/**
 * Response model filled by deserialization; setters are private so app code only reads these
 * fields, and each stays null when its key is absent.
 */
open class CheckoutState() {
    @SerializedName("delivery_slots")
    var deliverySlots: List<DeliverySlot>? = null
        private set

    @SerializedName("user")
    var user: User? = null
        private set

    @SerializedName("popup_button")
    var popupButton: EntertainerResponse.ActionButton? = null
        private set

    /** The number the checkout is for. */
    @SerializedName("msisdn")
    var msisdn: String? = null
        private set

    @SerializedName("selected_planid")
    var selectedPlanId: String? = null
        private set

    /** A checkout state that could not be loaded: the message to show, if any, and the cause. */
    class Error(val message: String? = null, val cause: Throwable? = null) : CheckoutState()
}
