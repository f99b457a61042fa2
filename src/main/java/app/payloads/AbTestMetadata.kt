/*
 * Carries A/B test metadata decoded by Gson: an abs string plus two entry-point icon values. The
 * icon fields are private, yet they still take part in equals, hashCode and toString. Two
 * instances with the same abs but different icons are therefore not equal.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class AbTestMetadata {
    @SerializedName("abs")
    val abs: String? = null

    @SerializedName("discover_entrypoint_icon")
    private val discoverEntryPointIcon: String? = null

    @SerializedName("bonus_entrypoint_icon")
    private val bonusEntryPointIcon: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbTestMetadata) return false

        if (abs != other.abs) return false
        if (discoverEntryPointIcon != other.discoverEntryPointIcon) return false
        if (bonusEntryPointIcon != other.bonusEntryPointIcon) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields chain in declaration order, each step multiplying by 31; with all three null the
        // result is 0.
        var result = abs?.hashCode() ?: 0
        result = 31 * result + (discoverEntryPointIcon?.hashCode() ?: 0)
        result = 31 * result + (bonusEntryPointIcon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AbTestMetadata(abs=$abs, discoverEntryPointIcon=$discoverEntryPointIcon, bonusEntryPointIcon=$bonusEntryPointIcon)"
    }
}
