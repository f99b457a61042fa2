package config

import app.payloads.ActivateSimConfig
import app.payloads.UploadFormConfig
import meta.UserCheck

/**
 * Remote settings of the Circles Infinite screens.
 */
interface RemoteConfig {
    /** The subscription bill upload form: its header, items (type, amount, date) and button. */
    @UserCheck(key = "upload_form_config")
    fun uploadFormConfig(): UploadFormConfig?

    /** The login screen's activate-SIM entry: whether it shows, and the page it opens. */
    @get:UserCheck(key = "activate_sim_config")
    val activateSimConfig: ActivateSimConfig

    /** Whether the login screen's footer link shows. */
    @UserCheck(key = "login_footer_enabled")
    fun isFooterEnabled(): Boolean

    /** Whether the revamped dashboard is switched on remotely. */
    @UserCheck(key = "revamp_enabled")
    fun isRevampEnabled(): Boolean

    /** The revamped dashboard's rollout: the lowest user version that gets it. */
    @UserCheck(key = "revamp_rollout")
    fun revampRollout(): RevampRollout

    /** The dashboard survey's settings: from which session on a survey may be shown. */
    @get:UserCheck(key = "survey_config")
    val surveyConfig: SurveyConfig

    /** Whether dashboard surveys are switched on remotely. */
    @UserCheck(key = "survey_enabled")
    fun isSurveyEnabled(): Boolean

    /** A missing minimum, or -1, keeps the survey off. */
    class SurveyConfig {
        @com.google.gson.annotations.SerializedName("min_sessions")
        val minSessions: Int? = null
    }

    /** A missing or negative minimum version lets every version through. */
    class RevampRollout {
        @com.google.gson.annotations.SerializedName("min_version")
        private val minVersion: Int? = null

        fun minVersion(): Int? = minVersion
    }
}
