package app.payloads

import com.google.gson.annotations.SerializedName

/**
 * Gson model holding the shop tab highlight start timestamp, 0 when absent.
 */
data class ShopTabHighlightPayload(
    @SerializedName("start_date_timestamp") var startDateTimestamp: Long = 0
) {
}
