package subscription2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Request body for creating a subscription; each property is serialized under the key given in its
 * SerializedName annotation, so renaming a property keeps its key.
 */
data class SubscriptionRequest(
    @SerializedName("segmentation_id") val segmentationId: String,
    @SerializedName("billingAccountNumber") val billingAccountNumber: String,
    @SerializedName("subscription_items") val items: List<SubscriptionItem>,
    @SerializedName("subscription_amt") val amount: BigDecimal,
    @SerializedName("discount") val discount: Discount? = null
) {

    data class SubscriptionItem(
        @SerializedName("product_id") val productId: String,
        @SerializedName("product_name") val productName: String,
    )

    data class Discount(
        @SerializedName("promocode") val promoCode: String,
    )
}
