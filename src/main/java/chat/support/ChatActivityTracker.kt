/*
 * Watches the lifecycle of every activity but acts only on MessagingActivity instances, preparing
 * chat observation while the screen lives and tearing it down when it is destroyed. Creation sets
 * up a main-looper handler and an observation scope. Resume uses that scope to subscribe a
 * ChatStateObserver, so onActivityCreated must run first. The subclass handles the handler's
 * messages. Chat logs and the session flag are shared with the observer and are cleared on
 * destroy.
 */
package chat.support

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import zendesk.chat.ChatLog
import zendesk.chat.ObservationScope
import zendesk.messaging.MessagingActivity

abstract class ChatActivityTracker : Application.ActivityLifecycleCallbacks,
    Handler.Callback {

    /**
     * Insertion order is kept, so handleMessage indexes logs in the order they were first stored;
     * a repeated timestamp key replaces the value but keeps its original position.
     */
    val chatLogs: MutableMap<Long, ChatLog> = LinkedHashMap()
    var sessionStarted = false
    var observationScope: ObservationScope? = null
    /**
     * One message code is used both to post the delayed check and to remove pending ones.
     */
    val messageWhat = 213824
    var handler: Handler? = null

    /**
     * Set while handleMessage loops over chatLogs, so a nested call with the same code is ignored.
     */
    var handlingMessages = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is MessagingActivity) return
        if (handler == null) {
            // The handler is created once and reused; its callback is this tracker, so messages
            // reach the subclass's handleMessage.
            handler = Handler(Looper.getMainLooper(), this)
        }
        // A fresh scope is made on each creation; onActivityDestroyed cancels it.
        observationScope = ObservationScope()
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity !is MessagingActivity) return
        NotificationManagerCompat.from(activity)
            .cancel("ZDNotificationTag", 54832428)
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is MessagingActivity) return
        // observationScope!! throws unless onActivityCreated ran first; every resume adds another
        // observer to the same scope.
        zendesk.chat.Chat.INSTANCE.providers()!!.chatProvider()
            .observeChatState(observationScope!!, ChatStateObserver(this, activity))
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // The cast assumes this tracker is a ChatOverlayTracker; dropping the cached overlay makes
        // the next showFeedbackOverlay look it up again in the current activity.
        if (activity !is MessagingActivity) return
        (this as ChatOverlayTracker).feedbackOverlay = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (activity !is MessagingActivity) return
        // Resetting lets the next STARTED state send the visitor profile and push token again.
        sessionStarted = false
        observationScope?.cancel()
        handler?.removeMessages(messageWhat)
        chatLogs.clear()
    }
}
