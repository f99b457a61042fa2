/*
 * Implements the tracker with two sinks: rating and button calls go to ClevertapUtils with
 * Owner.CX and a property map, while trackUuidClick sends a click to ClickStreamTracker. No state
 * is kept, so calls may come in any order.
 */
package instrumentation.clevertap

import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.google.gson.JsonObject
import app.instrumentation.ClickStreamTracker
import app.instrumentation.InstrumentationIdentifier

class ClevertapTrackerImpl: ClevertapTracker {
    /**
     * Both values may be null and go into the map as they are.
     */
    override fun trackButtonClick(label: String?, page: String?) {
        ClevertapUtils.trackClick(
            Item.Button, Owner.CX,
            mapOf(
                "Button Name" to label,
                "Button Position" to page
            )
        )
    }

    /**
     * Uses trackEvent, not trackClick, and sends no property map.
     */
    override fun trackAppRating() {
        ClevertapUtils.trackEvent(Item.AppRating, Owner.CX, null)
    }

    /**
     * Sends the same item, owner and keys as trackRatingClick, with the rating as a string.
     */
    override fun trackRating(rating: String, btnName: String, buttonPosition: String?) {
        ClevertapUtils.trackClick(
            Item.Button, Owner.CX,
            mapOf(
                "Button Name" to btnName,
                "Button Position" to buttonPosition,
                "Rating" to rating
            )
        )
    }

    /**
     * The event is identified by uuid alone, and the identifier id and type are left as empty
     * strings.
     */
    override fun trackUuidClick(uuid: String, extra: JsonObject?) {
        // The caller's extra JsonObject, possibly null, travels inside the identifier.
        val instrumentationIdentifier = InstrumentationIdentifier(
            identifierId = "",
            identifierType = "",
            extras = extra
        )

        // No sequence number or continuations are sent.
        ClickStreamTracker.send(
            uuid = uuid,
            identifierType = ViewIdentifierType.uuid,
            sequenceNumber = null,
            userAction = UserAction.click,
            continuations = null,
            extras = instrumentationIdentifier)
    }

    override fun trackRatingClick(rating: String, btnName: String, buttonPosition: String?) {
        ClevertapUtils.trackClick(
            Item.Button, Owner.CX,
            mapOf(
                "Button Name" to btnName,
                "Button Position" to buttonPosition,
                "Rating" to rating
            )
        )
    }
}
