/*
 * Reports settings-page interactions to two sinks: the clickstream tracker, keyed by string
 * resource ids, and the AnalyticsTracker event stream. Clicks on list entries are tagged with the
 * settings page as their continuation, so they are grouped under that page. Each toggle method
 * first writes a tagged log line and then sends an analytics event whose action text depends on
 * the new state. It then sends a clickstream click with an enable or disable resource. The three
 * "opened" methods send only an analytics event, and no method keeps any state between calls.
 */
package app.settings2

import analytics.AnalyticsTracker
import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import java.util.Collections.singletonList
import logging.Logger2

class SettingsTrackerImpl : SettingsTracker {

    override fun trackAboutClick() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.sts_about_widget_id,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = singletonList(R.string.sts_settings_page),
        )
    }

    override fun toggleRoamingInfo(isEnabled: Boolean) {
        Logger2.tag("AnalyticsManagerCommon").log("trackShowRoamingInfoToggled")
        // The value is always 0, so on and off differ only in the action text; for example,
        // isEnabled=true gives "Roaming Info Toggled On".
        AnalyticsTracker.trackEvent(
            event = "showRoamingInfoToggled",
            category = "Settings",
            action =
            if (isEnabled) {
                "Roaming Info Toggled On"
            } else {
                "Roaming Info Toggled Off"
            },
            label = "Roaming Info",
            value = 0,
        )
        // The resource id is picked by state, so the clickstream records enabling and disabling as
        // distinct clicks.
        ClickStreamTracker.trackResource(
            resourceId = if (isEnabled) R.string.sts_roaming_enable else R.string.sts_roaming_disable,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = singletonList(R.string.sts_settings_page)
        )
    }

    override fun trackSecurityOptionsClick() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.sts_security_options_widget_id,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = singletonList(R.string.sts_settings_page)
        )
    }

    override fun trackSettingsPageViewed() {
        // The page itself is the resource here, so no continuation is passed; the click methods
        // pass this same page id as their continuation.
        ClickStreamTracker.trackResource(
            resourceId = R.string.sts_settings_page,
            type = ViewIdentifierType.uuid,
            action = UserAction.viewLoaded,
            continuations = null
        )
    }

    override fun toggleAnalyticsData(isEnabled: Boolean) {
        Logger2.tag("AnalyticsManagerCommon").log("trackSendAnalyticsDataToggled")
        AnalyticsTracker.trackEvent(
            event = "sendAnalyticsDataToggled",
            category = "Settings",
            action =
            if (isEnabled) {
                "Send Analytics Data Toggled On"
            } else {
                "Send Analytics Data Toggled Off"
            },
            label = "Send Analytics Data",
            value = 0
        )
        // This mirrors the roaming toggle: a separate enable or disable resource is used rather
        // than a single id with a state flag.
        ClickStreamTracker.trackResource(
            resourceId = if (isEnabled) R.string.sts_analytics_enable else R.string.sts_analytics_disable,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = singletonList(R.string.sts_settings_page)
        )
    }

    override fun trackRatesClick() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.sts_rates_widget_id,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = singletonList(R.string.sts_settings_page)
        )
    }

    /**
     * The arguments are positional, so their meaning follows trackEvent's parameter order; no
     * clickstream entry is sent for page openings.
     */
    override fun trackRoamingOpened() = AnalyticsTracker.trackEvent("Roaming Opened", "Settings", "Roaming")

    override fun trackRouterOpened() = AnalyticsTracker.trackEvent("Router Opened", "Settings", "Router")

    override fun trackDndOpened() = AnalyticsTracker.trackEvent("Do Not Disturb Opened", "Settings", "Do Not Disturb")
}
