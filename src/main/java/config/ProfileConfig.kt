package config

import com.google.gson.annotations.SerializedName

/**
 * Remote settings of the quilt profile page: the lowest API version the page needs (none when
 * absent).
 */
class ProfileConfig(
    @SerializedName("api_version") private val apiVersion: Int?,
    /** Where the change-number row sends the user to order a new number; none when absent. */
    @SerializedName("order_url") val orderUrl: String? = null
) {
    fun apiVersion(): Int? = apiVersion
}
