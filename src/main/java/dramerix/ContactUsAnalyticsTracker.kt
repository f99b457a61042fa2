/*
 * Sends the contact-us screen's analytics events, and every one is tagged with the chat A/B
 * variant under the "ab_test" key. Help-email and voicemail clicks go both to the click stream and
 * to Clevertap. The page view and the live-chat click go only to the click stream.
 */
package dramerix

import app.instrumentation.ClickStreamTracker
import chat.config.ChatRevamp
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R

class ContactUsAnalyticsTracker: ContactUsTracker {

    /**
     * Unlike the other events, this one passes its view and continuation identifiers as literal
     * strings rather than string resource IDs.
     */
    override fun trackLiveChatClick() {
        ClickStreamTracker.send(
            "c4708203-a07b-4646-872a-06e049a2f36f",
            ViewIdentifierType.uuid,
            null,
            UserAction.click,
            arrayListOf("6900d51a-1058-446c-ac18-9b32e3b10bf2"),
            mapOf("ab_test" to ChatRevamp.shared.getChatVariant())
        )
    }

    override fun trackHelpEmailClick() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.contactus_click_helpemail,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.contactus_page_id),
            extras = mapOf("ab_test" to ChatRevamp.shared.getChatVariant()),
        )
        // The same tap is also logged in Clevertap under Owner.CX.
        ClevertapUtils.trackEvent(Item.HelpEmail, Owner.CX, null)
    }

    override fun trackVoicemailClick() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.contactus_click_voicemail,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.contactus_page_id),
            extras = mapOf("ab_test" to ChatRevamp.shared.getChatVariant()),
        )
        ClevertapUtils.trackEvent(Item.HelpVoicemail, Owner.CX, null)
    }

    /**
     * Recorded as viewLoaded rather than click, and with no continuation list.
     */
    override fun trackPageViewed() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.contactus_page_id,
            type = ViewIdentifierType.uuid,
            action = UserAction.viewLoaded,
            extras = mapOf("ab_test" to ChatRevamp.shared.getChatVariant()),
        )
    }
}
