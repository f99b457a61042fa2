/*
 * Gson model of a promo-code result: the original amount, the discount and the final amount, all
 * as BigDecimal.
 */
package app.booking

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PromoCodeInfo(
    @SerializedName("amount") var amount: BigDecimal,
    @SerializedName("discount") var discount: BigDecimal,
    @SerializedName("final_amount") var finalAmt: BigDecimal,
)
