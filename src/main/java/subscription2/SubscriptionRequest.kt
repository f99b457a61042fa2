package subscription2

import com.google.gson.annotations.SerializedName as b_2
import java.math.BigDecimal

/**
 * Request body for creating a subscription; each property is serialized under the key given in its
 * b_2 annotation, so renaming a property keeps its key.
 */
data class SubscriptionRequest(
    @b_2("segmentation_id") val segmentationId: String,
    @b_2("billingAccountNumber") val billingAccountNumber: String,
    @b_2("subscription_items") val items: List<SubscriptionItem>,
    @b_2("subscription_amt") val amount: BigDecimal,
    @b_2("discount") val discount: Discount? = null
) {

    data class SubscriptionItem(
        @b_2("product_id") val productId: String,
        @b_2("product_name") val productName: String,
    )

    data class Discount(
        @b_2("promocode") val promoCode: String,
    )
}
