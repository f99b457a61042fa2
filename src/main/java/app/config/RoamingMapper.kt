package app.config

import com.google.gson.annotations.SerializedName
import meta.UserCheck

/**
 * Remote switch of rolling log files and the oldest app version code allowed to write them.
 */
interface RoamingMapper {
    @UserCheck(key = "rolling_log_enabled")
    fun isEnabled(): Boolean

    @UserCheck(key = "rolling_log_min_version")
    fun getMinVerCodeAllowed(): MinVersion

    class MinVersion {
        @SerializedName("min_supported_version")
        val minSupportedVersion: String? = null
    }
}
