/*
 * Extends BaseConfig with mutable tracking settings: tracking and debug mode start off, country
 * code defaults to "sg", with a default clickstream URL.
 */
package viewmodel

import android.app.Application
import m2.BaseConfig

class ClevertapViewModel(application: Application) : BaseConfig(application) {

    var isTracking: Boolean = false
    var isDebugMode: Boolean = false
    var countryCode: String = "sg"
    var clickstreamUrl: String = "https://events.example"
}
