/*
 * Gson model for the "vouchers" JSON array; both the list and its entries are nullable.
 */
package sphere.voucher

import com.google.gson.annotations.SerializedName

data class Vouchers(
    @SerializedName("vouchers")
    val voucherItems: List<VouchersItem?>?
)
