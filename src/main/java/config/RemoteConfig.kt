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
}
