/*
 * Declares three flags, bound to use_quilt, that choose whether the settings, profile and
 * onboarding pages are built with quilt, and all default to true. Each is read through a function
 * rather than a property.
 */
package settings.flags

import meta.FeatureMeta
import preferences.SharedPrefBinding

@SharedPrefBinding(
    name = "Quilt",
    desc = "Configure pages that use quilt",
    sharedPrefName = "use_quilt"
)
interface QuiltFlags {

    @FeatureMeta(
        countries = 0,
        key = "settings",
        title = "Settings",
        defaultVal = true
    )
    fun settingsEnabled(): Boolean

    @FeatureMeta(
        countries = 0,
        key = "profile",
        title = "Profile",
        defaultVal = true
    )
    fun profileEnabled(): Boolean

    @FeatureMeta(
        countries = 23,
        key = "onboarding_v2",
        title = "App onboarding",
        summary = "The tutorial screen shown on first login",
        defaultVal = true
    )
    fun onboardingV2Enabled(): Boolean
}
