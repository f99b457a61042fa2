package com.alsabex.instrumentation.clevertap

import app.prefs.AppConfig
import app.prefs.SecurePreferences
import app.prefs.UserPreferences
import contextholder.ContextHolder

/**
 * The signed-in user's details that CleverTap's profile is built from, read from the stores on
 * the device each time; "" when not known.
 */
class ProfileData {

    private val secure get() = SecurePreferences(ContextHolder.context)

    fun getUserName(): String = secure.getFullName()

    fun getEmail(): String = secure.userEmail

    fun getDob(): String = secure.dob

    fun getPhone(): String = AppConfig.getInstance().getE164PhoneNumber().orEmpty()

    fun getUserType(): String = AppConfig.getInstance().getUserType().orEmpty()

    fun getPlanName(): String = UserPreferences.getInstance().getPlanName().orEmpty()

    /** The id the profile is known by: the phone number. */
    fun getInstrumentationId(): String = getPhone()

    fun getTertiaryValue(): String = getUserType()

    fun getSecondaryValue(): String = getPlanName()
}
