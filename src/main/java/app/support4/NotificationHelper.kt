/*
 * Holds the process-wide support and chat configuration and turns chat pushes into system
 * notifications. Nothing in this object assigns the fields, and zendeskSupport and zendeskChat
 * throw until their backing fields are non-null. showNotification maps each ChatPush kind to its
 * message text and hands off to postNotification. postNotification builds a notification that
 * reopens the launch activity, creates its channel on API 26 and above, and posts it under one
 * fixed tag and id. Each new post therefore replaces the one before it.
 */
package app.support4

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.alsabex.selfcare.id.R
import app.model3.ContactInfo
import app.model3.ItemInfo
import app.model3.NamedEntity
import app.model3.PlanInfo
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat.Builder
import androidx.core.app.NotificationManagerCompat
import chat.ChatPush
import androidx.core.content.ContextCompat

object NotificationHelper {

    @JvmField internal var sdkConfig: ItemInfo? = null
    @JvmField internal var identityConfig: ContactInfo? = null
    @JvmField internal var supportConfig: NamedEntity? = null
    @JvmField internal var chatConfig: PlanInfo? = null
    @JvmField internal var supportManager: SupportManager? = null
    @JvmField internal var chatLauncher: ChatLauncher? = null

    // The support manager under the name its callers use; reading it before setup throws.
    internal val zendeskSupport: SupportManager
        get() = supportManager ?: throw UninitializedPropertyAccessException("lateinit property zendeskSupport has not been initialized")

    // The chat launcher under the name its callers use; reading it before setup throws.
    internal val zendeskChat: ChatLauncher
        get() = chatLauncher ?: throw UninitializedPropertyAccessException("lateinit property zendeskChat has not been initialized")

    @JvmStatic
    fun showNotification(context: Context, pushData: ChatPush) {
        val title = context.getString(R.string.app_name)
        // The when is used as a value with no else branch, so every ChatPush subtype must have a
        // branch here or this stops compiling.
        val content = when (pushData) {
            is ChatPush.Message -> context.getString(
                R.string.zendesk_new_chat_message_notification_text,
                pushData.message
            )
            is ChatPush.Ended -> context.getString(
                R.string.zendesk_end_chat_notification_text,
               pushData.message
            )
        }
        postNotification(context, title, content)
    }

    fun postNotification(context: Context, title: String?, text: String?) {
        val managerCompat = NotificationManagerCompat.from(context)
        // The intent names the launch activity by explicit class name and carries a custom action
        // string that the activity can check.
        val intent = Intent("action_live_chat_notification").setComponent(
            ComponentName(
                context.packageName,
                "com.alsabex.selfcare.v2.splash.LaunchActivity"
            )
        )
        // The channel id given to the builder must equal the one used to create the channel below,
        // or the notification would be posted to a channel that does not exist.
        val builder = Builder(context, "ZDNotifChannelID")
        builder.setSmallIcon(R.drawable.ic_app_notification)
        builder.setColor(ContextCompat.getColor(context, R.color.circlesPrimary))
        val bigTextStyle = BigTextStyle()
        // A null text shows as an empty body, and a null title falls back to the app name.
        bigTextStyle.bigText(if (text == null) "" else text)
        builder.setStyle(bigTextStyle)
        builder.setContentTitle(if (title == null) context.getString(R.string.app_name) else title)
        // FLAG_UPDATE_CURRENT | FLAG_MUTABLE from API 31, FLAG_UPDATE_CURRENT below
        val pendingIntent = PendingIntent.getActivity(
            context, 0,
            intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(true)
        // Creating a channel that already exists does not recreate it, so this can run on every
        // post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName =
                context.getString(R.string.zendesk_chat_notification_channel)
            val channel = NotificationChannel(
                "ZDNotifChannelID",
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                managerCompat.createNotificationChannel(channel)
            }
            builder.setChannelId("ZDNotifChannelID")
        }
        val notification = builder.build()
        // NotificationManagerCompat.notify queues side-channel notifications itself.
        managerCompat.notify(
            "ZDNotificationTag",
            54832428, notification
        )
    }
}
