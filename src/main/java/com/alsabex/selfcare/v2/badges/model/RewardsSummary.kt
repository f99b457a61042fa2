/*
 * Gson-mapped model of the rewards summary: the next challenge to show and the user's current
 * progress, both nested types defined here. Every class compares by field values and builds its
 * hash with the usual multiply-by-31 chain, so two summaries parsed from the same JSON are equal
 * and hash alike. Serializable lets the whole tree travel in a Bundle or Intent.
 */
package com.alsabex.selfcare.v2.badges.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RewardsSummary : Serializable {

    @SerializedName("next_challenge")
    var nextChallenge: Challenge? = null

    /**
     * The JSON key "current_progress" is read into the property named progress, so renaming the
     * property does not change the wire format, but changing the annotation does.
     */
    @SerializedName("current_progress")
    var progress: Progress? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardsSummary) return false

        if (nextChallenge != other.nextChallenge) return false
        if (progress != other.progress) return false

        return true
    }

    override fun hashCode(): Int {
        // Either field may be null; Kotlin's nullable hashCode yields 0 for it, so a summary with
        // both fields null hashes to 31 * 0 + 0 = 0.
        var result = nextChallenge.hashCode()
        result = 31 * result + progress.hashCode()
        return result
    }

    override fun toString(): String {
        return "RewardsSummary(nextChallenge=$nextChallenge, progress=$progress)"
    }

    /**
     * Progress toward a reward as a number inside a range, with a unit and label for display and a
     * flag for rewards not yet claimed. Numeric fields default to 0 and the flag to false when the
     * JSON omits them.
     */
    class Progress : Serializable {

        @SerializedName("value")
        var value = 0

        @SerializedName("unit")
        var unit: String? = null

        @SerializedName("label")
        var label: String? = null

        @SerializedName("min")
        var min = 0

        @SerializedName("max")
        var max = 0

        @SerializedName("hasUnclaimed")
        var hasUnclaimed = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Progress) return false

            if (value != other.value) return false
            if (unit != other.unit) return false
            if (label != other.label) return false
            if (min != other.min) return false
            if (max != other.max) return false
            if (hasUnclaimed != other.hasUnclaimed) return false

            return true
        }

        override fun hashCode(): Int {
            // Starts from value and folds in each field; null unit or label adds 0, and the flag
            // adds 1 or 0. For example, value 5 with every other field empty gives 5, then 155,
            // 4805, 148955, 4617605 and finally 143145755.
            var result = value
            result = 31 * result + unit.hashCode()
            result = 31 * result + label.hashCode()
            result = 31 * result + min
            result = 31 * result + max
            result = 31 * result + (if (hasUnclaimed) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Progress(value=$value, unit=$unit, label=$label, min=$min, max=$max, hasUnclaimed=$hasUnclaimed)"
        }
    }

    /**
     * Title and description of the next challenge; both stay null when absent from the JSON.
     */
    class Challenge : Serializable {

        @SerializedName("title")
        var title: String? = null

        @SerializedName("description")
        var description: String? = null

        override fun toString(): String {
            return "Challenge(title=$title, description=$description)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Challenge) return false

            if (title != other.title) return false
            if (description != other.description) return false

            return true
        }

        override fun hashCode(): Int {
            // Null title or description contributes 0 to the hash instead of throwing.
            var result = title.hashCode()
            result = 31 * result + description.hashCode()
            return result
        }

    }
}
