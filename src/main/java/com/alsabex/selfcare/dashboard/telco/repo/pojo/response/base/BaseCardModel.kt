/*
 * Models a dashboard card response as nested data classes that Gson fills from the JSON keys named
 * in their SerializedName annotations. Summary and each usage part in Detail list Data components
 * and may carry a Representation from this package. Every class declared here implements
 * Serializable, so none of them blocks Java serialization of a card.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Response card with optional meta, detail and summary parts; each field reads from the JSON key
 * named in its SerializedName annotation, and any part may be null when the key is absent.
 */
data class BaseCardModel(
    @SerializedName("meta")
    val meta: Meta?,
    @SerializedName("detail")
    val details: Detail?,
    @SerializedName("summary")
    val summary: Summary?
) : Serializable {
    /**
     * Properties are bound by their annotation, not by their name: "components" fills data, so
     * renaming a property keeps parsing intact, while editing an annotation string changes which
     * JSON key is read.
     */
    data class Summary(
        @SerializedName("components")
        val data: List<Data>?,
        @SerializedName("header")
        val header: BaseTextItem?,
        @SerializedName("priority")
        val priority: Int?,
        @SerializedName("representation")
        val representation: Representation?,
        @SerializedName("tooltip")
        val toolTip: ToolTip?
    ) : Serializable

    /**
     * calls_idd_usage is read as a list of the same CallsUsage type that the single calls_usage
     * object uses.
     */
    data class Detail(
        @SerializedName("calls_idd_usage")
        val iddCallsUsage: List<CallsUsage>,
        @SerializedName("calls_usage")
        val callsUsage: CallsUsage?,
        @SerializedName("data_usage")
        val dataUsage: DataUsage?,
        @SerializedName("offers")
        val offers: List<Offer>?,
        @SerializedName("footer")
        val footer: BaseTextItem?,
        @SerializedName("priority")
        val priority: Int?,
        @SerializedName("sms_usage")
        val smsUsage: SmsUsage?
    ) : Serializable {
        /**
         * CallsUsage, SmsUsage and DataUsage share one shape, but the generated equals checks the
         * class, so instances of two different ones are never equal even with identical fields.
         */
        data class CallsUsage(
            @SerializedName("components")
            val data: List<Data>?,
            @SerializedName("representation")
            val representation: Representation?
        ) : Serializable

        data class SmsUsage(
            @SerializedName("components")
            val data: List<Data>?,
            @SerializedName("representation")
            val representation: Representation?
        ) : Serializable

        data class DataUsage(
            @SerializedName("components")
            val data: List<Data>?,
            @SerializedName("representation")
            val representation: Representation?
        ) : Serializable

        data class Offer(
            @SerializedName("button")
            val button: BaseButton?,
            @SerializedName("title")
            val title: BaseTextItem?
        ) : Serializable
    }

    /**
     * The bonus and data keys both parse into the Value shape, and Meta, Summary and Detail each
     * read their own priority key.
     */
    data class Meta(
        @SerializedName("bonus")
        val bonusValue: Value?,
        @SerializedName("data")
        val dataValue: Value?,
        @SerializedName("priority")
        val priority: Int?
    ) : Serializable {
        data class Value(
            @SerializedName("left")
            val left: Double?,
            @SerializedName("total")
            val total: Double?
        ) : Serializable
    }

    data class Data(
        @SerializedName("action")
        val action: Action?,
        @SerializedName("description")
        val description: BaseTextItem?,
        @SerializedName("subtitle")
        val subtitle: BaseTextItem?,
        @SerializedName("title")
        val title: BaseTextItem?
    ) : Serializable

    data class ToolTip(
        @SerializedName("action")
        val action: Action?
    ) : Serializable
}
