/*
 * Turns server-side BaseAction responses into the CardAction values the dashboard cards use,
 * keeping no state between calls. parseType turns the raw type string into a CardAction.Type.
 * toCardAction switches on that type and copies only the payload that type uses, leaving the other
 * payload fields unset. Popup payloads go through toPopupAction.
 */
package app.core

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseAction
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction

class CardActionMapper {

    /**
     * A null popup gives null, so a card whose popup data is missing simply has no popup. A
     * missing enabled flag becomes false rather than null.
     */
    fun toPopupAction(popup: BaseAction.PopupInfo?): CardAction.PopupInfo? {
        if (popup == null) return null
        return CardAction.PopupInfo(
            id = popup.id,
            title = popup.title,
            subtitle = popup.subtitle,
            description = popup.description,
            price = popup.price,
            image_url = popup.imageUrl,
            popup_description = popup.popupDescription,
            popup_subtitle = popup.popupSubtitle,
            popup_title = popup.popupTitle,
            button = popup.button,
            type = popup.type,
            enabled = popup.enabled ?: false
        )
    }

    fun toCardAction(action: BaseAction?): CardAction {
        // A null action reaches parseType as null and becomes NONE, so this method never returns
        // null: the worst case is CardAction(NONE) with no payload.
        val type = parseType(action?.type)
        return when (type) {
            CardAction.Type.NONE,
            CardAction.Type.REDIRECTION,
            CardAction.Type.WEB_VIEW,
            CardAction.Type.OVERLAY -> CardAction(type)

            CardAction.Type.POPUP -> {
                // A direct popup and the fallback popup info fill different card fields
                if (action?.data?.popup != null) {
                    CardAction(type, popup = toPopupAction(action.data?.popup))
                } else {
                    // If popupInfo is missing too, toPopupAction returns null and the POPUP card
                    // carries no popup data at all.
                    CardAction(type, popupInfo = toPopupAction(action?.data?.popupInfo))
                }
            }

            CardAction.Type.SHARE_ON_IG -> {
                val ig = action?.data?.shareOnIG
                val mapped = if (ig != null) {
                    CardAction.ShareOnIG(
                        imageUrl = ig.imageUrl,
                        format = ig.format
                    )
                } else null
                CardAction(type, shareOnIG = mapped)
            }

            CardAction.Type.DEEP_LINK -> {
                val link = action?.data?.deepLinkInfo
                val mapped = if (link != null) {
                    // A deepLinkInfo object with no link gives an empty string, while a missing
                    // deepLinkInfo object gives a null deepLinkInfo.
                    CardAction.DeepLinkInfo(link = link.link ?: "")
                } else null
                CardAction(type, deepLinkInfo = mapped)
            }
        }
    }

    fun parseType(value: String?): CardAction.Type {
        // Matching is exact and case-sensitive, so "Popup" or "deep_link" fall to NONE. No string
        // here yields REDIRECTION.
        if (value.isNullOrEmpty()) return CardAction.Type.NONE
        return when (value) {
            "popup" -> CardAction.Type.POPUP
            "webview" -> CardAction.Type.WEB_VIEW
            "overlay_screen" -> CardAction.Type.OVERLAY
            "deeplink" -> CardAction.Type.DEEP_LINK
            "share_on_ig" -> CardAction.Type.SHARE_ON_IG
            else -> CardAction.Type.NONE
        }
    }
}
