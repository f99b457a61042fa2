/*
 * Maps a JSON response into nested Gson classes. A PlusOptions root holds a Summary, and the
 * Summary holds a header and a list of Addon entries. Each Addon may carry TextObject text, a
 * ButtonObject and AccessoryDetails. Every class here is Serializable, so a parsed tree can be
 * stored or passed as one object.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nearly all properties are nullable with defaults, so Gson can still build the object when a key
 * is missing. The private md5 can only be seen through the generated equals, hashCode and
 * toString.
 */
data class PlusOptions(
    @field:SerializedName("md5")
    private val md5: String? = null,
    @field:SerializedName("summary")
    val summary: Summary? = null
) : Serializable {

    /**
     * Entries of addons are null wherever the JSON list holds null, so readers must skip null
     * items as well as a null list.
     */
    data class Summary(
        @field:SerializedName("addons")
        val addons: List<Addon?>? = null,
        @field:SerializedName("header")
        val header: TextObject? = null,
        @field:SerializedName("priority")
        private val priority: Int? = null
    ) : Serializable

    /**
     * The property button reads the JSON key popup_button, not a key named button. The action
     * property stays private, so only equality and toString see it.
     */
    data class Addon(
        @field:SerializedName("labels")
        val labels: List<String?>? = null,
        @field:SerializedName("description")
        val description: TextObject? = null,
        @field:SerializedName("enabled")
        val enabled: Boolean? = null,
        @field:SerializedName("id")
        val id: String? = null,

        @field:SerializedName("popup_description")
        val popupDescription: String? = null,
        @field:SerializedName("popup_footer")
        val popupFooter: String? = null,
        @field:SerializedName("popup_title")
        val popupTitle: String? = null,
        @field:SerializedName("popup_subtitle")
        val popupSubtitle: String? = null,
        @field:SerializedName("popup_button")
        val button: ButtonObject? = null,
        @field:SerializedName("price")
        val price: String? = null,
        @field:SerializedName("subtitle")
        val subtitle: String? = null,
        @field:SerializedName("title")
        val title: String? = null,
        @field:SerializedName("type")
        val type: String? = null,

        @field:SerializedName("action")
        private val action: Action? = null,

        @field:SerializedName("accessory_details")
        val accessoryDetails: AccessoryDetails? = null
    ) : Serializable

    /**
     * The JSON key action fills the property named actions, which holds a single Action, not a
     * list.
     */
    data class AccessoryDetails(
        @field:SerializedName("type")
        val type: String? = null,

        @field:SerializedName("title")
        val title: Title? = null,
        @field:SerializedName("action")
        val actions: Action? = null
    ) : Serializable {

        data class Title(
            @field:SerializedName("meta")
            private val meta: Meta? = null,

            @field:SerializedName("value")
            val value: String? = null

        ) : Serializable

        data class Meta(
            @field:SerializedName("color")
            private val color: String? = null
        ) : Serializable

    }

    /**
     * Pairs a string value with an optional Meta whose color is public, unlike the private color
     * in AccessoryDetails.Meta.
     */
    data class TextObject(
        @field:SerializedName("meta")
        val meta: Meta? = null,
        @field:SerializedName("value")
        val value: String? = null
    ) : Serializable {
        data class Meta(
            @field:SerializedName("color")
            val color: String? = null
        ) : Serializable
    }

    data class ButtonObject(
        @field:SerializedName("title")
        val title: String
    ) : Serializable
}
