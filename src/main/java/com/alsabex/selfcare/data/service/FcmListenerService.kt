/*
 * Receives Firebase Cloud Messaging pushes and sends each message with a non-empty data map to one
 * of three handlers. CleverTap builds its own marketing notifications. Zendesk Chat pushes are
 * turned into ChatPush objects. Anything else is copied into a bundle and forwarded. Both the
 * Zendesk and fallback paths hand the work to GcmIntentService through
 * JobIntentService.enqueueWork with job id 50. New registration tokens go to CleverTap when it is
 * enabled, and every token is written to NotificationPreferences under registration_token.
 */
package com.alsabex.selfcare.data.service

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import zendesk.chat.Chat
import chat.ChatPush
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.clevertap.android.sdk.pushnotification.PushConstants
import com.google.firebase.messaging.FirebaseMessagingService
import androidx.core.app.JobIntentService
import logging.Logger2 as Loggers
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject
import app.payment.prefs.NotificationPreferences
import app.ui.listeners.ViewUtils
import zendesk.chat.PushData

class FcmListenerService : FirebaseMessagingService() {

    /**
     * Resolved lazily through Koin on first access to value; only onNewToken reads it.
     */
    val sessionStore: Lazy<NotificationPreferences> = inject()

    override fun onMessageReceived(message: RemoteMessage) {
        Loggers.tag(FcmListenerService::class.java.simpleName).debug("onReceive()")

        // Any exception thrown while copying or routing the message is caught and logged below, so
        // it does not propagate out of onMessageReceived; a message with an empty data map gets no
        // handling at all.
        try {
            // check if the message contains data
            if (message.data.isNotEmpty()) {
                // add the message data to a bundle
                val bundle = Bundle()
                for ((key, value) in message.data) {
                    bundle.putString(key, value)
                }

                // if clevertap handles the message (its pushes carry the wzrk_pn key)
                if (ClevertapUtils.isEnabled.invoke() && bundle.containsKey("wzrk_pn")) {

                    // Notification channels exist only from API 26, so the marketing channel is
                    // created only on those versions before CleverTap builds the notification.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ClevertapUtils.createNotificationChannel(applicationContext, "GcmIntentServiceMarketing", getString(R.string.notification_channel_marketing), "", NotificationManager.IMPORTANCE_DEFAULT, false)
                    }
                    ClevertapUtils.createNotification(applicationContext, bundle)
                } else {
                    // try zendesk
                    var pushMessage: ChatPush? = null
                    try {
                        val messageData: Map<String, String> = message.data
                        // If providers() returns null, the !! throws; the inner catch swallows
                        // that, leaving pushMessage null, so the message falls back to
                        // forwardRemoteMessage.
                        val providers = Chat.INSTANCE.providers()!!
                        val pushData = providers.pushNotificationsProvider().processPushNotification(messageData)
                        if (pushData != null) {
                            // Only MESSAGE and END types become a ChatPush. Any other type leaves
                            // pushMessage null, so that push is forwarded as a generic message.
                            pushMessage = when (pushData.type) {
                                PushData.Type.MESSAGE -> ChatPush.Message(pushData.author, pushData.message, pushData.timestamp)
                                PushData.Type.END -> ChatPush.Ended(pushData.author, pushData.message, pushData.timestamp)
                                else -> null
                            }
                        }
                    } catch (e: Exception) {
                        // ignored, the message falls back to the default handler
                    }

                    // if zendesk does not handle the message either
                    if (pushMessage == null) {
                        // forward it to the default handler
                        forwardRemoteMessage(message)
                    } else {
                        // if it is a zendesk notification, create an explicit intent to send to the intent service
                        // and add the push notification data on the intent
                        val component = ComponentName(getPackageName(), GcmIntentService::class.java.getName())
                        val intent = Intent()
                        intent.setComponent(component)

                        // Only the converted ChatPush is attached, under x-zendesk; the raw data
                        // map is not copied onto this intent.
                        intent.putExtra("x-zendesk", pushMessage)
                        // This uses the same job id 50 as forwardRemoteMessage, so Zendesk and
                        // generic pushes are enqueued to GcmIntentService under one job id.
                        JobIntentService.enqueueWork(this, GcmIntentService::class.java, 50, intent)
                    }
                }
            }
        } catch (e: Exception) {
            Loggers.tag(FcmListenerService::class.java.simpleName).error(ViewUtils.appendMessage(e, StringBuilder("Error parsing FCM message")))
        }
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        Loggers.tag(FcmListenerService::class.java.simpleName).debug("onNewToken")
        // CleverTap gets the token only when it is enabled and its API instance is non-null; the
        // token is stored below in every case.
        if (ClevertapUtils.isEnabled.invoke()) {
            ClevertapUtils.cleverTapApi?.let { it.pushFcmRegistrationId(s, true) }
        }

        // store the new token
        sessionStore.value.putString("registration_token", s, false)
    }

    /**
     * Copies every data entry into the intent extras as strings, so GcmIntentService receives the
     * same key/value pairs as the original push.
     */
    fun forwardRemoteMessage(message: RemoteMessage) {
        val component = ComponentName(getPackageName(), GcmIntentService::class.java.getName())
        val intent = Intent()
        intent.setComponent(component)

        val bundle = Bundle()
        for ((key, value) in message.data) {
            bundle.putString(key, value)
        }

        intent.putExtras(bundle)

        JobIntentService.enqueueWork(this, GcmIntentService::class.java, 50, intent)
    }
}
