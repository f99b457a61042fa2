package sphere.voucher

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing JSON key yields null rather than failing.
 */
data class VouchersItem(
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("create_ts")
    val createTs: Long?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("validity")
    val validity: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("web_url")
    val webUrl: String? = null,
    /** The label of the detail screen's "mark as used" button; absent when the voucher can't be used any more. */
    @SerializedName("mark_used")
    val markUsed: String? = null
)
