/*
 * Decides when to show a feedback overlay on the messaging screen. ChatStateObserver posts a
 * delayed message carrying the activity. handleMessage then walks the stored chat logs in
 * insertion order. Qualifying agent messages and agent joins call showFeedbackOverlay with a
 * rating. That method shows the overlay only when settings are active and the rating reaches
 * settings.getCount(). Visitor logs that are not messages update the visitor timestamp. The
 * overlay view is cached until the activity stops.
 */
package chat.support

import android.app.Activity
import android.content.Context
import android.os.Message
import android.transition.TransitionManager
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.alsabex.selfcare.dashboard.telco.view.dialog.ActionClickListener
import com.alsabex.selfcare.id.R
import app.model3.ItemInfo
import app.model3.NamedEntity
import app.model3.PlanInfo
import zendesk.chat.ChatLog
import zendesk.chat.ChatParticipant

class ChatOverlayTracker(
    val context: Context,
    val sessionConfig: ItemInfo,
    val visitorDetails: NamedEntity,
    val settings: PlanInfo
) : ChatActivityTracker() {

    var feedbackOverlay: View? = null

    fun showFeedbackOverlay(activity: Activity, rating: Int) {
        val feedbackCount = settings.getCount()
        val isFeedbackEnabled = settings.isActive()
        // Shown only when feedback is active and rating >= count; with count 3, rating 2 does
        // nothing and rating 4 shows it.
        if (!(rating < feedbackCount || !isFeedbackEnabled)) {
            val window = activity.window
            val rootView = window.decorView
            val messageView =
                rootView.findViewById<CoordinatorLayout?>(R.id.zui_view_messaging)
            if (messageView != null) {
                // The click listener is attached only when the view is first looked up, and
                // onActivityStopped clears the cache so a new activity gets its own view.
                if (feedbackOverlay == null) {
                    feedbackOverlay = messageView.findViewById(R.id.view_feedback_overlay)
                    feedbackOverlay!!.setOnClickListener(ActionClickListener(activity, 17))
                }
                // Animates the visibility change inside the messaging layout.
                TransitionManager.beginDelayedTransition(messageView)
                feedbackOverlay!!.visibility = View.VISIBLE
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        val siSubtitleNew: String = settings.getTitle()
        val siSubtitleOld: String? = settings.getSubtitle()
        val isFeedbackEnabled: Boolean = settings.isActive()
        // Other message codes, and calls made while already looping, return false without touching
        // the logs.
        if (msg.what == messageWhat && !handlingMessages) {
            handlingMessages = true
            for ((i, chatlog) in chatLogs.values.withIndex()) {
                if (chatlog is ChatLog.Message) {
                    if (isFeedbackEnabled) {
                        val msgText: String = chatlog.getMessage()
                        // Rating 999 passes the count check whenever getCount() is at most 999.
                        if (msgText.contains(siSubtitleNew) && chatlog.getChatParticipant() == ChatParticipant.AGENT && chatlog.getDisplayName() == siSubtitleOld) {
                            showFeedbackOverlay(msg.obj as Activity, 999)
                        }
                    }
                    // Message logs never reach the join and visitor branches below, so visitor
                    // messages do not update the timestamp.
                    continue
                }
                if (chatlog.type == ChatLog.Type.MEMBER_JOIN && chatlog.getChatParticipant() == ChatParticipant.AGENT && chatlog.getDisplayName() != siSubtitleOld) {
                    val activity = msg.obj as Activity
                    val chatLogsList: List<ChatLog> = chatLogs.values.toList()
                    // Counting runs from index i inclusive to the end, so the join itself counts
                    // as an agent log; with 3 agent and 2 visitor logs from the join onward, the
                    // rating is 5 / 2 = 2 by integer division.
                    val agentCountBeforeAgent: Int = chatLogsList.subList(i, chatLogsList.size)
                        .count { it.getChatParticipant() == ChatParticipant.AGENT }
                    val visitorCountBeforeAgent: Int = chatLogsList.subList(i, chatLogsList.size)
                        .count { it.getChatParticipant() == ChatParticipant.VISITOR }
                    // Rating is half of the agent and visitor logs from this join onwards
                    showFeedbackOverlay(
                        activity,
                        (agentCountBeforeAgent + visitorCountBeforeAgent) / 2
                    )
                } else {
                    // Later visitor logs overwrite earlier ones, so the last one in map order sets
                    // the timestamp.
                    if (chatlog.getChatParticipant() == ChatParticipant.VISITOR) {
                        visitorDetails.setTimestamp(chatlog.createdTimestamp)
                    }
                }
            }
            handlingMessages = false
            return true
        }

        return false
    }
}
