package sphere.voucher

import com.google.gson.annotations.SerializedName as b_2

/**
 * The list and its entries may each be null when absent from the JSON.
 */
data class Vouchers(
    @b_2("vouchers")
    val voucherItems: List<VouchersItem?>?
)
