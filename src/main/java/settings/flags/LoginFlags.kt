/*
 * Declares two login flags bound to login_prefs, both defaulting to true. One covers sending
 * captcha tokens with Login Actions calls, the other using UserService Login V4. Each is a
 * function with the annotation placed directly on it.
 */
package settings.flags

import meta.FeatureMeta
import preferences.SharedPrefBinding

@SharedPrefBinding(
    name = "Login Flags",
    desc = "Flags for login screen",
    sharedPrefName = "login_prefs"
)
interface LoginFlags {
    @FeatureMeta(
        countries = 16,
        key = "captcha_enabled",
        title = "Enable sending captcha tokens in the Login Actions API",
        defaultVal = true
    )
    fun captchaEnabled(): Boolean


    @FeatureMeta(
        countries = 16,
        key = "login_v4",
        title = "Enable user service Login V4",
        summary = "Use UserService API V4 for now just for JP",
        defaultVal = true
    )
    fun loginV4Enabled(): Boolean


}
