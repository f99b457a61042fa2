package app.remoteconfig

import com.google.gson.annotations.SerializedName
import meta.UserCheck

/**
 * Remote config of the user's plan, read from the "plan_config" key as JSON.
 */
interface PlanConfigProvider {
    @UserCheck(key = "plan_config")
    fun config(): PlanConfig

    class PlanConfig {
        @SerializedName("plan_name")
        private val planName: String? = null

        /** The plan's name; null when the config gives none. */
        fun planName(): String? = planName
    }
}
