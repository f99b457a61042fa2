/*
 * Each accessor reads the remote value under its UserCheck key, and rollout's JSON fills Rollout
 * by its SerializedName field names.
 */
package remoteconfig

import com.google.gson.annotations.SerializedName
import meta.UserCheck

/**
 * Remote switch and rollout of the clickstream v2 pipeline.
 */
interface ClickstreamV2RemoteConfig {
    @UserCheck(key = "clickstream_v2_enabled")
    fun isEnabled(): Boolean

    @UserCheck(key = "clickstream_v2_rollout")
    fun rollout(): Rollout

    class Rollout {
        /**
         * When minimum_bucket is missing, this stays null and minimumBucket() returns null.
         */
        @SerializedName("minimum_bucket")
        private val minimumBucket: Int? = null

        fun minimumBucket(): Int? = minimumBucket
    }
}
