/*
 * Reacts to chat session state changes for one messaging activity. ENDED clears the shared logs
 * and zeroes the visitor timestamp. The first STARTED state after the flag was reset sends visitor
 * info, a push token and a visitor note. Every STARTED state merges the current logs into the
 * tracker. It also reschedules the tracker's delayed message, so a burst of updates yields one
 * handleMessage run.
 */
package chat.support

import android.app.Activity
import com.alsabex.selfcare.id.R
import zendesk.chat.ChatSession
import zendesk.chat.ChatSessionStatus
import zendesk.chat.ChatState
import zendesk.chat.Observer
import zendesk.chat.PushNotificationsProvider
import zendesk.chat.VisitorInfo

class ChatStateObserver(private val tracker: ChatActivityTracker, private val activity: Activity) :
    Observer<ChatState> {
    override fun update(arg: ChatState) {
        val chatState: ChatState = arg
        when (chatState.chatSessionStatus) {
            ChatSessionStatus.ENDED -> {
                // sessionStarted is not reset here; only onActivityDestroyed clears it.
                this.tracker.chatLogs.clear()
                (tracker as ChatOverlayTracker).visitorDetails.setTimestamp(0L)
            }
            ChatSessionStatus.STARTED -> {
                if (!this.tracker.sessionStarted) {
                    this.tracker.sessionStarted = true
                    tracker as ChatOverlayTracker
                    val providers =
                        zendesk.chat.Chat.INSTANCE.providers()!!
                    // Email, name and phone come from the description, name and id of
                    // visitorDetails.
                    val visitorInfo = VisitorInfo.builder()
                        .withEmail(tracker.visitorDetails.getDescription())
                        .withName(tracker.visitorDetails.getName())
                        .withPhoneNumber(tracker.visitorDetails.getId())
                        .build()
                    providers.profileProvider().setVisitorInfo(visitorInfo, null)
                    // Send the push token through the current chat session; fall back to registering it.
                    try {
                        // Reads the provider's private chatSessionManager field, calls its getData
                        // and treats the result as the current ChatSession. A missing member or a
                        // null or non-ChatSession result throws into the catch.
                        val chatSessionManagerField =
                            PushNotificationsProvider::class.java.getDeclaredField("chatSessionManager")
                        chatSessionManagerField.isAccessible = true
                        val chatSessionManager =
                            chatSessionManagerField.get(providers.pushNotificationsProvider())
                        val callInfo = chatSessionManager.javaClass.getMethod("getData")
                            .invoke(chatSessionManager)
                        (callInfo as ChatSession).sendPushToken(
                            tracker.sessionConfig.getTitle(),
                            PushTokenCallback()
                        )
                    } catch (e: Exception) {
                        // Any exception above falls back to registering the same token through the
                        // public provider call.
                        providers.pushNotificationsProvider()
                            .registerPushToken(tracker.sessionConfig.getTitle())
                    }
                    val siNum = tracker.context.getString(
                        R.string.zendesk_chat_si_number,
                        tracker.visitorDetails.getLabel()
                    )
                    var visitorNote = siNum
                    val subtitle = tracker.sessionConfig.getSubtitle()
                    // A non-empty subtitle goes on its own line above the number text, so "A" and
                    // "B" become "A\nB".
                    if (!subtitle.isNullOrEmpty()) {
                        visitorNote = listOf(subtitle, siNum).joinToString("\n")
                    }
                    providers.profileProvider().setVisitorNote(visitorNote, null)
                }
                // Logs are keyed by creation time, so repeated states re-store the same logs
                // instead of adding copies.
                for (chatLog in chatState.chatLogs) {
                    this.tracker.chatLogs[chatLog.createdTimestamp] = chatLog
                }
                val handler = tracker.handler
                if (handler != null) {
                    // Removing the pending message before posting a new one means only the last
                    // update within 1000 ms triggers handleMessage.
                    handler.removeMessages(tracker.messageWhat)
                    val msg = handler.obtainMessage(tracker.messageWhat)
                    // handleMessage casts obj back to Activity.
                    msg.obj = activity
                    handler.sendMessageDelayed(msg, 1000L)
                }
            }
            else -> {}
        }
    }
}
