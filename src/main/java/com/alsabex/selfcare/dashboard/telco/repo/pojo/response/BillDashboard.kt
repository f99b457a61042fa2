/*
 * Wraps a bill summary parsed by Gson and turns it into the card model the dashboard shows.
 * toDashboardCard reads the header value, its meta color and its action from summary.header, and
 * passes summary.content through unchanged. Content and Button keep the raw BaseAction privately
 * and hand out a CardAction that is mapped on each read. Their equals and hashCode compare the raw
 * action rather than the mapped one.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseAction
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardTextField
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction
import app.core.CardActionMapper
import dashboard.ActionCardData
import dashboard.bills.BillsCardData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BillDashboard : Serializable {
    @SerializedName("summary")
    val summary: Summary? = null

    /**
     * A null summary, header or meta makes the matching field null instead of throwing, and each
     * call builds a fresh CardActionMapper.
     */
    fun toDashboardCard(): BillsCardData {
        return BillsCardData(
                data = ActionCardData(
                        header = BaseCardTextField(
                                value = summary?.header?.value,
                                color = summary?.header?.meta?.color
                        ),
                        action = CardActionMapper().toCardAction(summary?.header?.action)
                ),
                content = summary?.content
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillDashboard) return false

        if (summary != other.summary) return false

        return true
    }

    override fun hashCode(): Int {
        return summary?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BillDashboard(summary=$summary)"
    }

    class Content : Serializable {
        @SerializedName("icon_url")
        val iconUrl: String? = null

        @SerializedName("description")
        val description: String? = null

        @SerializedName("action")
        private val _action: BaseAction? = null
        /**
         * The getter has no backing field, so every access maps _action again through a new
         * CardActionMapper; the mapped value itself is never stored.
         */
        val action: CardAction?
            get() = CardActionMapper().toCardAction(_action)

        @SerializedName("button")
        val button: Button? = null

        /**
         * Compares the private raw _action, not the mapped action property, so two contents with
         * equal raw actions are equal whatever the mapper returns.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Content) return false

            if (iconUrl != other.iconUrl) return false
            if (description != other.description) return false
            if (_action != other._action) return false
            if (button != other.button) return false

            return true
        }

        /**
         * Folds the four field hashes with the factor 31, with nulls counting as 0; with only
         * description set to a hash d, the steps give 0, d, 31*d, then 961*d.
         */
        override fun hashCode(): Int {
            var result = iconUrl?.hashCode() ?: 0
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (_action?.hashCode() ?: 0)
            result = 31 * result + (button?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Content(iconUrl=$iconUrl, description=$description, _action=$_action, button=$button)"
        }

    }

    /**
     * Pairs the header card, which reuses DeeplinkCard.Header, with the bill content;
     * toDashboardCard reads both.
     */
    class Summary : Serializable {
        @SerializedName("header")
        val header: DeeplinkCard.Header? = null

        @SerializedName("content")
        val content: Content? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Summary) return false

            if (header != other.header) return false
            if (content != other.content) return false

            return true
        }

        override fun hashCode(): Int {
            // With header null and content hash h, result starts at 0 and then becomes 31*0 + h =
            // h.
            var result = header?.hashCode() ?: 0
            result = 31 * result + (content?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Summary(header=$header, content=$content)"
        }

    }

    class Button : Serializable {
        @SerializedName("title")
        val title: String? = null

        @SerializedName("action")
        private val _action: BaseAction? = null
        /**
         * Mapped afresh on each read like Content.action, since this getter also has no backing
         * field.
         */
        val action: CardAction?
            get() = CardActionMapper().toCardAction(_action)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Button) return false

            // Button equality uses only the title and the raw _action, never the mapped action.
            if (title != other.title) return false
            if (_action != other._action) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (_action?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Button(title=$title, _action=$_action)"
        }

    }

}
