package com.alsabex.instrumentation.clevertap

import android.content.Context
import com.alsabex.api.model.common.Action
import com.clevertap.android.sdk.CleverTapAPI
import contextholder.ContextHolder
import instrumentationdsl.InstrumentationConfig

/**
 * Sends CleverTap events. An item event carries the item's name and its owner team; every event
 * is dropped while CleverTap is switched off in the instrumentation settings.
 */
object ClevertapUtils {

    /**
     * Whether events are sent: CleverTap must be configured and enabled, and its SDK must have an
     * account (the manifest's CleverTap account meta-data) to give a client.
     */
    @JvmField
    val isEnabled: () -> Boolean = {
        InstrumentationConfig.current.clevertap.let { it.configured && it.enabled } && cleverTapApi != null
    }

    val context: Context get() = ContextHolder.context

    /** CleverTap's own profile keys and the app's user type and plan keys. */
    const val KEY_NAME = "Name"
    const val KEY_EMAIL = "Email"
    const val KEY_PHONE = "Phone"
    const val KEY_DOB = "DOB"
    const val KEY_USER_TYPE = "User Type"
    const val KEY_PLAN = "Plan"

    /** The same profile keys under the names the settings screen uses: the id is the phone, then user type and plan. */
    @JvmField val nameKey = KEY_NAME
    @JvmField val emailKey = KEY_EMAIL
    @JvmField val idKey = KEY_PHONE
    @JvmField val dobKey = KEY_DOB
    @JvmField val tertiaryKey = KEY_USER_TYPE
    @JvmField val secondaryKey = KEY_PLAN

    /** The signed-in user's details pushed to the CleverTap profile. */
    @JvmField
    val instrumentationData = ProfileData()

    /** CleverTap's client; only used while isEnabled, when CleverTap is configured. */
    val client: CleverTapAPI
        get() = cleverTapApi ?: throw IllegalStateException("CleverTap is not configured")

    val cleverTapApi: CleverTapAPI? get() = CleverTapAPI.getDefaultInstance(context)

    /** Creates the notification channel that CleverTap's pushes are posted on. */
    @JvmStatic
    fun createNotificationChannel(context: Context, channelId: String, channelName: CharSequence, description: String, importance: Int, showBadge: Boolean) =
        CleverTapAPI.createNotificationChannel(context, channelId, channelName, description, importance, showBadge)

    /** Posts the notification of a CleverTap push payload. */
    @JvmStatic
    fun createNotification(context: Context, extras: android.os.Bundle) =
        CleverTapAPI.createNotification(context, extras)

    /** Gives CleverTap the device's location, for location-based segments. */
    @JvmStatic
    fun setLocation(location: android.location.Location) {
        if (isEnabled()) cleverTapApi?.setLocation(location)
    }

    /** Fetches this device's FCM token and gives it to CleverTap, so pushes reach the device. */
    @JvmStatic
    fun registerFCM() {
        com.google.firebase.messaging.FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            if (isEnabled()) cleverTapApi?.pushFcmRegistrationId(token, true)
        }
    }

    /** Id CleverTap gave this installation, or null while CleverTap is off. */
    @JvmStatic
    val clevertapID: String?
        get() = if (isEnabled()) cleverTapApi?.cleverTapID else null

    @JvmStatic
    fun pushEvent(eventId: Int, properties: Map<String, Any?>? = null) {
        if (!isEnabled()) return
        val props = properties?.filterValues { it != null }?.mapValues { it.value as Any }
        cleverTapApi?.pushEvent(context.getString(eventId), props ?: emptyMap())
    }

    @JvmStatic
    fun trackEvent(eventId: Int, properties: Map<String, Any?>?) = pushEvent(eventId, properties)

    /** Sends one of the named sub-events with its properties. */
    @JvmStatic
    fun trackEvent(event: Event, properties: Map<String, Any?>?) = pushEvent(event.getResValue(), properties)

    /** Sends an event named in code rather than in resources, with no properties. */
    @JvmStatic
    fun trackEvent(eventName: String) {
        if (!isEnabled()) return
        cleverTapApi?.pushEvent(eventName)
    }

    private fun pushItem(event: Event, item: Item, owner: Owner, properties: Map<String, Any?>?) {
        if (!isEnabled()) return
        val props = HashMap<String, Any>()
        props[Keys.ItemName.getLocalizedName(context)] = item.getLocalizedName(context)
        owner.getKeyValuePair(context).let { props[it.first] = it.second }
        properties?.forEach { (key, value) -> if (value != null) props[key] = value }
        cleverTapApi?.pushEvent(context.getString(event.getResValue()), props)
    }

    @JvmStatic
    fun trackClick(item: Item, owner: Owner, properties: Map<String, Any?>?) = pushItem(Event.Tap, item, owner, properties)

    /** Text typed into a field (the properties carry what was typed). */
    fun trackTextChange(item: Item, owner: Owner, properties: Map<String, Any?>?) = pushItem(Event.TextEnter, item, owner, properties)

    @JvmStatic
    fun trackClicked(item: Item, owner: Owner, properties: Map<String, Any?>?) = trackClick(item, owner, properties)

    @JvmStatic
    fun trackItemClick(item: Item, owner: Owner, properties: Map<String, Any?>?) = trackClick(item, owner, properties)

    @JvmStatic
    fun optionClick(option: Item, owner: Owner, properties: Map<String, Any?>?) = trackClick(option, owner, properties)

    @JvmStatic
    fun trackEvent(item: Item, owner: Owner, properties: Map<String, Any?>?) = trackClick(item, owner, properties)

    @JvmStatic
    fun pushItemEvent(item: Item, owner: Owner, properties: Map<String, Any?>? = null) = trackClick(item, owner, properties)

    @JvmStatic
    fun trackView(item: Item, owner: Owner, properties: Map<String, Any?>?) = pushItem(Event.DisplayItem, item, owner, properties)

    @JvmStatic
    fun trackItemView(item: Item, owner: Owner, properties: Map<String, Any?>?) = trackView(item, owner, properties)

    @JvmStatic
    fun trackPopup(item: Item, owner: Owner, properties: Map<String, Any?>?) = trackView(item, owner, properties)

    @JvmStatic
    fun trackScreen(item: Item, owner: Owner, properties: Map<String, Any?>?) = pushItem(Event.DisplayScreen, item, owner, properties)

    @JvmStatic
    fun trackScreenView(item: Item, owner: Owner, properties: Map<String, Any?>?) = trackScreen(item, owner, properties)

    @JvmStatic
    fun logViewEvent(item: Item, owner: Owner, properties: Map<String, Any?>?) = trackView(item, owner, properties)

    @JvmStatic
    fun trackItemEvent(item: Item, owner: Owner, properties: Map<String, Any?>?) = trackClick(item, owner, properties)

    /** A tapped button; the second item, when given, names what the button does. */
    @JvmStatic
    fun trackButtonClicked(item: Item, owner: Owner, item2: Item?, properties: Map<String, Any?>?) =
        trackClick(item, owner, (properties ?: emptyMap()) + (item2?.let { mapOf(Keys.Name.getLocalizedName(context) to it.getLocalizedName(context)) } ?: emptyMap()))

    @JvmStatic
    fun trackViewed(item: Item, owner: Owner, properties: Map<String, Any?>?) = trackScreen(item, owner, properties)

    @JvmStatic
    fun trackDisplayed(item: Item, owner: Owner, properties: Map<String, Any?>?) = trackView(item, owner, properties)

    /** A plan-setting add-on's purchase popup, with the add-on's name, id and price. */
    @JvmStatic
    fun trackPlanSettingAddon(addon: com.alsabex.api.model.settings.PlanSettingAddon) =
        trackPopup(Item.ShopPurchasePopup, Owner.Growth, mapOf("Product Name" to addon.title, "Product ID" to addon.id, "Price" to addon.price))

    /** A plan update popup, with the update's title, id and price. */
    @JvmStatic
    fun trackPlanUpdatePopup(popup: com.alsabex.api.model.settings.PlanUpdatePopup) =
        trackPopup(Item.ShopPurchasePopup, Owner.Growth, mapOf("Product Name" to popup.popupTitle, "Product ID" to popup.id, "Price" to popup.price))

    /** A loaded quilt page that carries server analytics sends its own event and data. */
    @JvmStatic
    fun trackQuiltResponse(response: quilt.response.QuiltResponse) {
        if (!isEnabled()) return
        val analytics = response.analytics ?: return
        cleverTapApi?.pushEvent(analytics.eventName, analytics.data)
    }

    @JvmStatic
    fun trackQuilt(response: quilt.response.QuiltResponse) = trackQuiltResponse(response)

    /** A tapped server-driven action is sent as a tap carrying the action's type. */
    @JvmStatic
    fun trackAction(action: Action) {
        if (!isEnabled()) return
        cleverTapApi?.pushEvent(context.getString(Event.Tap.getResValue()), mapOf<String, Any>("Action Type" to action.type.orEmpty()))
    }

    /** Adds the given values, less the null ones, to the user's CleverTap profile. */
    @JvmStatic
    fun updateProfile(values: Map<String, Any?>) {
        if (!isEnabled()) return
        cleverTapApi?.pushProfile(values.filterValues { it != null }.mapValues { it.value as Any })
    }

    @JvmStatic
    fun updateUserProfile(values: Map<String, Any?>) = updateProfile(values)

    /** Pushes the values to the user's CleverTap profile; called only while isEnabled. */
    fun pushProfile(values: Map<String, Any>) = client.pushProfile(values)

    /** Details of the signed-in user as stored on the device, keyed by CleverTap's profile fields. */
    private fun storedProfile(): Map<String, Any?> {
        val prefs = app.prefs.AppConfig.getInstance()
        return mapOf("Identity" to prefs.getUserId().takeIf { it.isNotEmpty() },
            "Email" to prefs.getVerifiedEmail().takeIf { it.isNotEmpty() },
            "Phone" to prefs.getE164PhoneNumber().takeIf { it.isNotEmpty() })
    }

    /** A user signed up or logged in: CleverTap's profile on this device becomes that user's. */
    @JvmStatic
    fun onUserRegistered() {
        if (!isEnabled()) return
        cleverTapApi?.onUserLogin(storedProfile().filterValues { it != null }.mapValues { it.value as Any })
    }

    /** Sends the signed-in user's stored details to their CleverTap profile. */
    @JvmStatic
    fun updateProfile() = updateProfile(storedProfile())

    /** A shown item that carries server analytics sends its own event and data; others send none. */
    @JvmStatic
    fun trackImpression(provider: app.analytics3.AnalyticsProvider) {
        if (!isEnabled()) return
        val analytics = provider.analytics ?: return
        cleverTapApi?.pushEvent(analytics.eventName, analytics.data)
    }

    /** A shown product popup sends its add-on's server analytics. */
    @JvmStatic
    fun trackPopupViewed(addon: app.analytics3.AnalyticsProvider) = trackImpression(addon)

    /** A popup shown from an action sends the popup's server analytics. */
    @JvmStatic
    fun trackPopup(popup: app.analytics3.AnalyticsProvider) = trackImpression(popup)

    /** A product popup closed without buying sends its cancel entry's server analytics. */
    @JvmStatic
    fun trackDiscountCancel(cancel: app.analytics3.AnalyticsProvider) = trackImpression(cancel)
}
