package sphere.voucher

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so a missing JSON key yields null rather than failing.
 */
data class VouchersItem(
    @b_2("image_url")
    val imageUrl: String?,
    @b_2("create_ts")
    val createTs: Long?,
    @b_2("description")
    val description: String?,
    @b_2("id")
    val id: String?,
    @b_2("validity")
    val validity: String?,
    @b_2("status")
    val status: String?,
    @b_2("title")
    val title: String?,
    @b_2("web_url")
    val webUrl: String? = null,
    /** The label of the detail screen's "mark as used" button; absent when the voucher can't be used any more. */
    @b_2("mark_used")
    val markUsed: String? = null
)
