/*
 * Holds the summary block of a boost: the list of boosts, a header with labels, colors and a
 * title, a priority, an md5 and a tooltip. Header and Meta are nested value types whose equals
 * compares field by field and whose hashCode folds with the factor 31. toolTip is a non-null
 * lateinit field that Gson fills from the "tooltip" key and leaves unset when that key is absent.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseCardModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * toolTip is lateinit, so equals and toString must only run after it is set.
 */
class BoostSummary : Serializable {

    @SerializedName("boosts")
    val boosts: List<BoostsItem>? = null

    @SerializedName("header")
    val header: Header? = null

    @SerializedName("priority")
    private val priority: Int? = null

    @SerializedName("md5")
    private val md5: String? = null

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException;
     * ::toolTip.isInitialized tells whether a value is present.
     */
    @SerializedName("tooltip")
    lateinit var toolTip: BaseCardModel.ToolTip


    /**
     * Prints under the label PlusOptionSummary and leaves out header and toolTip, so it never
     * reads the lateinit field.
     */
    override fun toString(): String {
        return "PlusOptionSummary{" +
                "boosts = '" + boosts + '\'' +
                ",priority = '" + priority + '\'' +
                ",md5 = '" + md5 + '\'' +
                "}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoostSummary) return false

        if (boosts != other.boosts) return false
        if (header != other.header) return false
        if (priority != other.priority) return false
        if (md5 != other.md5) return false
        if (toolTip != other.toolTip) return false

        return true
    }

    override fun hashCode(): Int {
        var result = boosts?.hashCode() ?: 0
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        // An unset toolTip contributes 0, like a null field.
        result = 31 * result + (if (::toolTip.isInitialized) toolTip.hashCode() else 0)
        return result
    }

    /**
     * labels comes from the JSON key "label" and title from "value", so the Kotlin names differ
     * from the keys.
     */
    class Header : Serializable {

        @SerializedName("label")
        val labels: List<String>? = null

        @SerializedName("meta")
        val meta: Meta? = null

        @SerializedName("value")
        val title: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Header) return false

            if (labels != other.labels) return false
            if (meta != other.meta) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            // With only title set to a hash t, the steps give 0, then 31*0 + 0 = 0, then 31*0 + t
            // = t.
            var result = labels?.hashCode() ?: 0
            result = 31 * result + (meta?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Header(labels=$labels, meta=$meta, title=$title)"
        }

    }

    /**
     * bg_color is filled from the "background_color" key, and both colors stay raw strings that
     * are not parsed here.
     */
    class Meta : Serializable {
        @SerializedName("color")
        val color: String? = null

        @SerializedName("background_color")
        val bg_color: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Meta) return false

            if (color != other.color) return false
            if (bg_color != other.bg_color) return false

            return true
        }

        override fun hashCode(): Int {
            var result = color?.hashCode() ?: 0
            result = 31 * result + (bg_color?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Meta(color=$color, bg_color=$bg_color)"
        }

    }
}
