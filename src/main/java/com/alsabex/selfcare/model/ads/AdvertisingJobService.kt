/*
 * Background work that reads the device's advertising ID and sends it to the server when it
 * differs from the ID stored locally. A missing or changed user agent first saves the new user
 * agent and blanks the stored ID, so the comparison below fails and the ID goes out again. In that
 * case it also registers FCM through CleverTap unless the clevertap preferences already mark it
 * done. The upload uses LoginApi, picks the call by a login flag, and waits for the result on this
 * worker thread.
 */
package com.alsabex.selfcare.model.ads

import advertising.AdvertisingDatabase
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.login.model.DeviceMeta
import app.prefs.UserPreferences
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Observable
import logging.Logger
import network.auth.LoginApi
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import session.AuthToken
import settings.flags.LoginFlags
import settings.prefs

class AdvertisingJobService : JobIntentService() {

    private val advertisingIdUseCase : LoginApi by inject()
    private val requestBuilder: AuthToken by inject()
    private val preferences: UserPreferences by inject()

    companion object

    private val loginFlags: LoginFlags = prefs()

    private val userAgent : String = get(named("User-Agent"))

    override fun onHandleWork(intent: Intent) {
        val context: Context = applicationContext
        val prefs = AdvertisingDatabase(this)
        var id: String? = null
        try {
            // Any lookup failure is swallowed and leaves id null, which skips the upload entirely.
            id = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id
        } catch (ignored: Exception) {
        }

        val oldUserAgent = preferences.getUserAgent()

        // A changed user agent clears the stored advertising ID so that it is sent again
        if(oldUserAgent.isNullOrEmpty() || !oldUserAgent.equals(userAgent, true)) {
            preferences.putString("user_agent", userAgent, false)
            prefs.putString("advertising_id_key", "", false)

            val isFCMRegistered = context.getSharedPreferences("clevertap", Context.MODE_PRIVATE)
                    .getBoolean("fcm_token_registered", false)

            if (!isFCMRegistered) {
                ClevertapUtils.registerFCM()
            }
        }

        Logger.info("Advertising ID onHandleWork")
        if (id != null) {
            val adId = prefs.preferences.getString("advertising_id_key", "")
            // The ID matches the last one sent, so no request is made.
            if (id == adId) {
                return
            }

            Logger.info("Advertising ID task started")

            try {
                val deviceMeta = DeviceMeta(advertisementId = id)

                // With the v4 flag, updateDevices runs directly and Observable.just(Any()) is what
                // gets subscribed, so the blocking wait returns at once.
                val observable = if (loginFlags.loginV4Enabled()) {
                    advertisingIdUseCase.updateDevices(deviceMeta)
                    Observable.just(Any())
                } else {
                    advertisingIdUseCase.updateDevice(requestBuilder.getType(), deviceMeta)
                }

                // Blocks until the update ends; an error is thrown, caught below, and the ID is
                // not saved.
                observable.blockingSubscribe()

                Logger.info("Successfully updated Advertising ID as $id")
                // The ID is stored only after success, so a failed upload is tried again on a
                // later run.
                prefs.putString("advertising_id_key", id, false)
            } catch (e: Exception) {
                Logger.info("Failed to update Advertising ID")
            }

        }
    }
}
