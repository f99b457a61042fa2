/*
 * Holds roaming data as Gson maps it from JSON: a summary of subscribed and buyable boost packs
 * with prices and a tooltip, and a detail block of roaming and international rates. Each nested
 * class maps one JSON object, with @SerializedName giving the JSON key behind each property. A key
 * missing from the JSON leaves its field null. Java serialization of an instance needs every
 * referenced type to be Serializable.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response.roaming

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseAction
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseCardModel
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.Representation
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Either part can be null on its own, so callers check each before use.
 */
data class RoamingModel(
        @SerializedName("detail")
        val detail: Detail?,

        @SerializedName("summary")
        val summary: Summary?
): Serializable{

    /**
     * The JSON key "boost_subscriptions" fills activePacks and "boost_options" fills buyPack;
     * prices stay unparsed strings.
     */
    data class Summary(
            @SerializedName("boost_subscriptions")
            val activePacks: List<ActivePack>?,

            @SerializedName("boost_options")
            val buyPack: BuyPack?,

            @SerializedName("global_price")
            val globalPrice: String?,

            @SerializedName("roaming_price")
            val roamingPrice: String?,

            @SerializedName("tooltip")
            val toolTip: BaseCardModel.ToolTip?


    ): Serializable{
        /**
         * One subscribed pack; its validities are a list of title pairs.
         */
        data class ActivePack(
                @SerializedName("representation")
                val representation: Representation?,

                @SerializedName("subtitle")
                val subtitle: String?,
                @SerializedName("title")
                val title: String?,

                @SerializedName("description")
                val description: String?,

                @SerializedName("validities")
                val validities: List<Validity>?

        ): Serializable{
            /**
             * Two display strings, taken from "left_title" and "right_title".
             */
            data class Validity(
                    @SerializedName("left_title")
                    val leftTitle: String?,

                    @SerializedName("right_title")
                    val rightTitle: String?
            ): Serializable
        }

        data class BuyPack(
                @SerializedName("button")
                val button: Button?,

                @SerializedName("representation")
                val representation: Representation?,

                @SerializedName("title")
                val title: String?
        ): Serializable{
            /**
             * Pairs a label with the BaseAction found under the "action" key.
             */
            data class Button(
                    @SerializedName("title")
                    val title: String?,

                    @SerializedName("action")
                    val action: BaseAction?
            ): Serializable
        }

    }


    data class Detail(
            @SerializedName("global")
            val global: Global?,

            @SerializedName("heading")
            val heading: String?,

            @SerializedName("roaming")
            val roaming: Roaming?
    ): Serializable{
        /**
         * dataValue is filled from the JSON key "data".
         */
        data class Roaming(
                @SerializedName("calls")
                val calls: String?,

                @SerializedName("data")
                val dataValue: String?,

                @SerializedName("sms")
                val sms: String?
        ): Serializable

        /**
         * The keys "global_sms" and "idd_calls" fill the camel-case properties.
         */
        data class Global(
                @SerializedName("global_sms")
                val globalSms: String?,

                @SerializedName("idd_calls")
                val iddCalls: String?
        ): Serializable


    }
}
