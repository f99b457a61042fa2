package com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Response card with optional meta, detail and summary parts; each field reads from the JSON key
 * named in its b_2 annotation, and any part may be null when the key is absent.
 */
data class BaseCardModel(
    @b_2("meta")
    val meta: Meta?,
    @b_2("detail")
    val details: Detail?,
    @b_2("summary")
    val summary: Summary?
) : Serializable {
    /**
     * The Kotlin name data maps to the JSON key components, as in the usage classes below.
     */
    data class Summary(
        @b_2("components")
        val data: List<Data>?,
        @b_2("header")
        val header: BaseTextItem?,
        @b_2("priority")
        val priority: Int?,
        @b_2("representation")
        val representation: Representation?,
        @b_2("tooltip")
        val toolTip: ToolTip?
    ) : Serializable

    /**
     * iddCallsUsage is the only non-nullable list here; a payload missing calls_idd_usage can
     * still leave it null at runtime if the parser skips Kotlin null checks.
     */
    data class Detail(
        @b_2("calls_idd_usage")
        val iddCallsUsage: List<CallsUsage>,
        @b_2("calls_usage")
        val callsUsage: CallsUsage?,
        @b_2("data_usage")
        val dataUsage: DataUsage?,
        @b_2("offers")
        val offers: List<Offer>?,
        @b_2("footer")
        val footer: BaseTextItem?,
        @b_2("priority")
        val priority: Int?,
        @b_2("sms_usage")
        val smsUsage: SmsUsage?
    ) : Serializable {
        data class CallsUsage(
            @b_2("components")
            val data: List<Data>?,
            @b_2("representation")
            val representation: Representation?
        ) : Serializable

        data class SmsUsage(
            @b_2("components")
            val data: List<Data>?,
            @b_2("representation")
            val representation: Representation?
        ) : Serializable

        data class DataUsage(
            @b_2("components")
            val data: List<Data>?,
            @b_2("representation")
            val representation: Representation?
        ) : Serializable

        data class Offer(
            @b_2("button")
            val button: BaseButton?,
            @b_2("title")
            val title: BaseTextItem?
        ) : Serializable
    }

    /**
     * priority appears on Meta, Summary and Detail alike and is nullable on each, so callers need
     * a fallback order.
     */
    data class Meta(
        @b_2("bonus")
        val bonusValue: Value?,
        @b_2("data")
        val dataValue: Value?,
        @b_2("priority")
        val priority: Int?
    ) : Serializable {
        /**
         * left and total are separate nullable amounts; a ratio of left over total needs both
         * present and total nonzero.
         */
        data class Value(
            @b_2("left")
            val left: Double?,
            @b_2("total")
            val total: Double?
        ) : Serializable
    }

    data class Data(
        @b_2("action")
        val action: Action?,
        @b_2("description")
        val description: BaseTextItem?,
        @b_2("subtitle")
        val subtitle: BaseTextItem?,
        @b_2("title")
        val title: BaseTextItem?
    ) : Serializable

    data class ToolTip(
        @b_2("action")
        val action: Action?
    ) : Serializable
}
