/*
 * The user's own rank section of a leaderboard: a title, a subtitle and a nested
 * terms-and-conditions link. Gson fills them through the SerializedName keys, and they are read
 * only through getters.
 */
package leaderboard

import com.google.gson.annotations.SerializedName

class UserRank {
    @SerializedName("title")
    private var title: String? = null

    @SerializedName("subtitle")
    private var subtitle: String? = null

    @SerializedName("terms_and_condition")
    private var termsAndCondition: TermsAndCondition? = null

    fun getTitle(): String? {
        return title
    }

    fun getSubtitle(): String? {
        return subtitle
    }

    fun getTermsCondition(): TermsAndCondition? {
        return termsAndCondition
    }

    override fun toString(): String {
        return "UserRank(" +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "termsCondition=$termsAndCondition" +
                ")"
    }

    /**
     * Each field matches when both sides are null or both are equal by ==, so the nested
     * TermsAndCondition comparison is left to its own equals.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj === this) return true
        if (obj !is UserRank) return false

        val userRank = obj as UserRank?

        if (if (title != null) title != userRank!!.title else userRank!!.title != null) return false
        if (if (subtitle != null) subtitle != userRank.subtitle else userRank.subtitle != null) return false
        return !(if (termsAndCondition != null) termsAndCondition != userRank.termsAndCondition else userRank.termsAndCondition != null)
    }

    /**
     * Hashes all three fields in declaration order, the same fields equals compares; changing the
     * order changes the hash values.
     */
    override fun hashCode(): Int {
        var result = if (title != null) title.hashCode() else 0
        result = 31 * result + if (subtitle != null) subtitle.hashCode() else 0
        result = 31 * result + if (termsAndCondition != null) termsAndCondition.hashCode() else 0
        return result
    }
}
