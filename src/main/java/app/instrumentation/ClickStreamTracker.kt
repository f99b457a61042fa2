/*
 * Builds click-stream events and posts them to the handler held by the shared config. Every entry
 * point funnels into send. Send wraps the uuid, enum names and extras in an ActivityDetail, turns
 * the ordered parent uuids into a nested ElementHierarchy chain, stamps the time and posts the
 * event as message code 0. The resource variants first resolve string resource ids through config,
 * and the flush variants then post message code 1. Config must be assigned first: the resource
 * variants do nothing without it, and send drops the event.
 */
package app.instrumentation

import androidx.annotation.StringRes
import app.collections.ListWrapper
import crash.CrashReporter
import app.instrumentation2.ActivityDetail
import app.instrumentation2.ElementHierarchy
import app.instrumentation2.StreamActivity
import logging.Logger
import com.alsabex.instrumentation.InstrumentationConfig
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.service.model.ClickStreamInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object ClickStreamTracker {

    /**
     * Shared and mutable. It is read again on every call and supplies the context, resource
     * strings and handler.
     */
    var config: InstrumentationConfig? = null

    /**
     * Pretty printing affects only the log line written in send, not the object posted to the
     * handler.
     */
    private val gson: Gson = GsonBuilder()
        .setPrettyPrinting()
        .create()

    /**
     * Same as send with no extras.
     */
    @JvmStatic
    fun track(uuid: String, identifierType: ViewIdentifierType, sequenceNumber: Int?, userAction: UserAction, continuations: List<String>?) {
        send(uuid, identifierType, sequenceNumber, userAction, continuations, null)
    }

    @JvmStatic
    fun trackAndFlush(uuid: String, identifierType: ViewIdentifierType, sequenceNumber: Int?, userAction: UserAction, continuations: List<String>?) {
        send(uuid, identifierType, null, userAction, continuations, null)
        // Message code 1 carries no payload and is posted after send's code-0 message, so it
        // queues behind the event.
        config?.handler?.let { it.sendMessage(it.obtainMessage(1)) }
    }

    fun trackResource(
        @StringRes resourceId: Int,
        type: ViewIdentifierType,
        action: UserAction,
        sequenceNumber: Int? = null,
        continuations: List<Int>? = null,
        extras: Map<*, *>? = null,
        parentKey: String? = null
    ) {
        // When config is null the whole call is skipped, and the event is not recorded.
        config?.let {
            val uuid = it.context.getString(resourceId)
            // An already resolved parent key goes first in the hierarchy, ahead of the continuations.
            val continuationsStr = (if (parentKey != null) (continuations ?: emptyList()) else continuations)?.let {
                ArrayList<String>().apply {
                    parentKey?.let { key -> add(key) }
                    for (r in it) {
                        // Resource ids are resolved to strings in order, so the hierarchy keeps
                        // the caller's parent order.
                        add(config!!.getResourceString(r))
                    }
                }
            }

            send(
                uuid = uuid,
                identifierType = type,
                sequenceNumber = null,
                userAction = action,
                continuations = continuationsStr,
                extras = extras
            )
        }
    }

    /**
     * Resolves the resource ids, sends the event, then posts the flush message.
     */
    @JvmStatic
    fun trackResourceAndFlush(
        @StringRes resourceId: Int,
        type: ViewIdentifierType,
        action: UserAction,
        sequenceNumber: Int? = null,
        continuations: List<Int>? = null,
        extras: Map<*, *>? = null
    ) {
        config?.let {
            val uuid = it.context.getString(resourceId)
            val continuationsStr = continuations?.let {
                ArrayList<String>().apply {
                    for (r in it) {
                        add(config!!.getResourceString(r))
                    }
                }
            }

            send(
                uuid = uuid,
                identifierType = type,
                sequenceNumber = null,
                userAction = action,
                continuations = continuationsStr,
                extras = extras
            )

            // Posted only after send returns, so the flush request follows the event's message.
            config?.handler?.let { handler -> handler.sendMessage(handler.obtainMessage(1)) }
        }
    }

    /**
     * Same resolution as trackResource, but the identifier type defaults to sphere and no parent
     * key is accepted.
     */
    fun trackResourceWithDefaultType(
        @StringRes resourceId: Int,
        type: ViewIdentifierType = ViewIdentifierType.sphere,
        sequenceNumber: Int? = null,
        action: UserAction,
        continuations: List<Int>? = null,
        extras: Map<*, *>? = null
    ) {
        config?.let {
            val uuid = it.context.getString(resourceId)
            val continuationsStr = continuations?.let {
                ArrayList<String>().apply {
                    for (r in it) {
                        add(config!!.getResourceString(r))
                    }
                }
            }

            send(
                uuid = uuid,
                identifierType = type,
                sequenceNumber = null,
                userAction = action,
                continuations = continuationsStr,
                extras = extras
            )
        }
    }

    /** Sends one action with its parent uuids and extras (the dashboard's name for send). */
    @JvmStatic
    fun logAction(uuid: String, identifierType: ViewIdentifierType, sequenceNumber: Int?, userAction: UserAction, continuations: List<String>?, extras: Any?) =
        send(uuid, identifierType, sequenceNumber, userAction, continuations, extras)

    /** Sends one action under its parent uuids (the dashboard's name for track). */
    @JvmStatic
    fun logActionWithParents(uuid: String, identifierType: ViewIdentifierType, sequenceNumber: Int?, userAction: UserAction, continuations: List<String>?) =
        track(uuid, identifierType, sequenceNumber, userAction, continuations)

    /** Sends a view of a screen under its parent uuids. */
    @JvmStatic
    fun trackView(uuid: String, identifierType: ViewIdentifierType, sequenceNumber: Int?, userAction: UserAction, continuations: List<String>?) =
        track(uuid, identifierType, sequenceNumber, userAction, continuations)

    /** The parent uuids of an event, in order. */
    @JvmStatic
    fun tagsFor(vararg uuids: String): List<String> = uuids.toList()

    /**
     * Any exception raised while building or posting the event is caught below, so a failed event
     * is logged and dropped instead of reaching the caller.
     */
    @JvmStatic
    fun send(
        uuid: String,
        identifierType: ViewIdentifierType,
        sequenceNumber: Int?,
        userAction: UserAction,
        continuations: List<String>?,
        extras: Any?
    ) {
        try {
            // The identifier type and user action travel as their enum constant names.
            val activityDetail = ActivityDetail(uuid, identifierType.name, sequenceNumber, userAction.name, extras)

            // Convert continuations to element hierarchy
            val continuationList = ListWrapper(
                ArrayList<String>().apply {
                    if (continuations != null) {
                        addAll(continuations)
                    }
                }
            )

            // The hierarchy stays null for null or empty continuations. Otherwise each uuid
            // becomes one node nested inside the previous one, so ["a","b","c"] gives a→b→c, with
            // the first uuid outermost.
            var hierarchy: ElementHierarchy? = null
            if (continuationList.isNotEmpty()) {
                val iterator = continuationList.listIterator()
                var node = ElementHierarchy()
                hierarchy = node
                while (iterator.hasNext()) {
                    node.uuid = iterator.next()

                    // Prepare the next node
                    if (iterator.hasNext()) {
                        node.elementHierarchy = ElementHierarchy()
                        node = node.elementHierarchy!!
                    }
                }
            }

            val activity = StreamActivity(activityDetail, hierarchy)
            // The timestamp is wall-clock milliseconds at the time of sending.
            val info = ClickStreamInfo(System.currentTimeMillis(), activity)
            Logger.tag("INSTRUMENTATION").log(gson.toJson(info.activity))
            // When config is unset, the non-null assertion throws here, and the catch block below
            // absorbs it.
            val handler = config!!.handler
            // Message code 0 carries the ClickStreamInfo as its object.
            handler.sendMessage(handler.obtainMessage(0, info))
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                // An IllegalStateException from the crash reporter is swallowed, so only the stack
                // trace printed above remains.
                CrashReporter.getInstance().log(e.toString())
            } catch (ise: IllegalStateException) {
                // ignored
            }
        }
    }
}
