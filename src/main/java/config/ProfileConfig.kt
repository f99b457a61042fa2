package config

import com.google.gson.annotations.SerializedName

/**
 * Remote settings of the quilt profile page: the lowest API version the page needs (none when
 * absent).
 */
class ProfileConfig(
    @SerializedName("api_version") private val apiVersion: Int?
) {
    fun apiVersion(): Int? = apiVersion
}
