/*
 * Implements the quest tracking events by sending CleverTap click, view or popup events with fixed
 * property maps, plus click-stream events for page load and the feedback link. Each method builds
 * its map from constant labels and the caller's challenge name or reward, and nullable names go
 * into the map as they are. Buttons that share a label, such as Awesome or Share the joy, are told
 * apart only by their Item Location text.
 */
package quest.tracking

import app.instrumentation.ClickStreamTracker
import app.measurement.AppUtils
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R

class ClevertapQuestTracking : QuestTrackingEvents {
    /**
     * Icon and title taps differ only in the Item type and the Button Name label.
     */
    override fun trackChallengeIcon(title: String) {
        ClevertapUtils.trackClick(
            Item.Icon, Owner.CX, mapOf(
                "Button Name" to "Challenge icon",
                "Item Location" to "Quest Page",
                "Quest Challenge Name" to title
            )
        )
    }

    override fun trackChallengeTitle(title: String) {
        ClevertapUtils.trackClick(
            Item.Text, Owner.CX, mapOf(
                "Button Name" to "Challenge title",
                "Item Location" to "Quest Page",
                "Quest Challenge Name" to title
            )
        )
    }

    /**
     * Win popup primary button; the location text keeps it apart from the Spin & Win page's
     * Awesome button.
     */
    override fun trackWinPopupPrimary(challengeName: String?) {
        ClevertapUtils.trackClick(
            Item.Button, Owner.CX, mapOf(
                "Button Name" to "Awesome",
                "Button Position" to "Primary Button",
                "Item Location" to "Quest challenge win text pop up Primary Button",
                "Quest Challenge Name" to challengeName
            )
        )
    }

    override fun trackDescPopupGotIt(challengeName: String?) {
        ClevertapUtils.trackClick(
            Item.Button, Owner.CX, mapOf(
                "Button Name" to "Got it",
                "Item Location" to "Quest challenge description pop up",
                "Quest Challenge Name" to challengeName
            )
        )
    }

    /**
     * Recorded as a view event, with the challenge name as its only property.
     */
    override fun trackNonDirectRewardPopup(challengeName: String?) {
        ClevertapUtils.trackView(
            Item.QuestsNonDirectRewardPopup, Owner.CX, mapOf(
                "Quest Challenge Name" to challengeName
            )
        )
    }

    /**
     * Sends two events: a click-stream view-loaded event keyed by the page-load resource, then a
     * CleverTap view with no properties.
     */
    override fun trackQuestsPageLoad() {
        ClickStreamTracker.trackResource(R.string.badge_load_page, ViewIdentifierType.uuid, UserAction.viewLoaded)
        ClevertapUtils.trackView(Item.Quests, Owner.CX, null)

    }

    /**
     * Click-stream only; parentKey is the resolved text of the page-load resource, linking this
     * click to the event sent by trackQuestsPageLoad.
     */
    override fun trackFeedbackLinkClick() {
        ClickStreamTracker.trackResource(
            R.string.badge_click_feedback_link, ViewIdentifierType.uuid, UserAction.click,
            parentKey = AppUtils.getString(R.string.badge_load_page)
        )
    }

    override fun trackWinPopupSecondary(challengeName: String?) {
        ClevertapUtils.trackClick(
            Item.Button, Owner.CX, mapOf(
                "Button Name" to "Share the joy",
                "Button Position" to "Secondary Button",
                "Item Location" to "Quest challenge win text pop up Secondary Button",
                "Quest Challenge Name" to challengeName
            )
        )
    }

    /**
     * Uses trackPopup rather than trackView, with the challenge name as the only property.
     */
    override fun trackChallengeDescPopup(challengeName: String?) {
        ClevertapUtils.trackPopup(
            Item.QuestsChallengeDescPopup, Owner.CX, mapOf(
                "Quest Challenge Name" to challengeName
            )
        )
    }

    override fun trackClaimOrSpinButton(direct: Boolean, title: String, reward: String) {
        // A direct value of true gives Claim reward and false gives Spin & Win; title and reward
        // go in as sent.
        val buttonName = if (direct) "Claim reward" else "Spin & Win"
        ClevertapUtils.trackClick(
            Item.Button, Owner.CX, mapOf(
                "Button Name" to buttonName,
                "Item Location" to "Quest Page",
                "Quest Challenge Name" to title,
                "Quest Reward" to reward
            )
        )
    }

    /**
     * Same label as the win popup's secondary button; only the location tells them apart.
     */
    override fun trackSpinAndWinSecondary(challengeName: String?) {
        ClevertapUtils.trackClick(
            Item.Button, Owner.CX, mapOf(
                "Button Name" to "Share the joy",
                "Button Position" to "Secondary Button",
                "Item Location" to "Quest Spin & Win page Secondary Button",
                "Quest Challenge Name" to challengeName
            )
        )
    }

    /**
     * Recorded as a popup event, with the challenge name as its only property.
     */
    override fun trackDirectRewardPopup(challengeName: String?) {
        ClevertapUtils.trackPopup(
            Item.QuestsDirectRewardPopup, Owner.CX, mapOf(
                "Quest Challenge Name" to challengeName
            )
        )
    }

    /**
     * Unlike the other Spin & Win page events, this one also carries the reward.
     */
    override fun trackSpinButton(challengeName: String?, reward: String) {
        ClevertapUtils.trackClick(
            Item.Button, Owner.CX, mapOf(
                "Button Name" to "Spin",
                "Item Location" to "Quest Spin & Win page",
                "Quest Challenge Name" to challengeName,
                "Quest Reward" to reward
            )
        )
    }

    override fun trackSpinAndWinPrimary(challengeName: String?) {
        ClevertapUtils.trackClick(
            Item.Button, Owner.CX, mapOf(
                "Button Name" to "Awesome",
                "Button Position" to "Primary Button",
                "Item Location" to "Quest Spin & Win page Primary Button",
                "Quest Challenge Name" to challengeName
            )
        )
    }
}
