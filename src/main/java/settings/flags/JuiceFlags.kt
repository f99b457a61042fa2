/*
 * Declares one boolean flag, bound to juice_prefs, that switches JuiceService errors from generic
 * to full text; it defaults to false.
 */
package settings.flags

import meta.FeatureMeta
import preferences.SharedPrefBinding

@SharedPrefBinding(
    name = "Juice Flags",
    sharedPrefName = "juice_prefs"
)
interface JuiceFlags {

    @get:FeatureMeta(
        countries = 16,
        key = "juice_full_error",
        title = "Show full error messages instead of generic ones for JuiceService",
        defaultVal = false
    )
    val fullErrorMessages: Boolean
}
