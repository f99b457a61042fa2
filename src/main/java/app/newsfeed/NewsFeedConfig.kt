/*
 * Holds news feed settings that Gson fills from the keys promoters, duration and admission_rules,
 * keeping each as a nullable raw value. equals and hashCode both cover all three fields.
 */
package app.newsfeed

import com.google.gson.annotations.SerializedName

class NewsFeedConfig {
    @SerializedName("promoters")
    val promoters: List<String>? = null

    @SerializedName("duration")
    val duration: String? = null

    @SerializedName("admission_rules")
    val admissionRules: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsFeedConfig) return false

        if (promoters != other.promoters) return false
        if (duration != other.duration) return false
        if (admissionRules != other.admissionRules) return false

        return true
    }

    override fun hashCode(): Int {
        // A null promoter list counts as 0, and list hashing follows element order, so the same
        // promoters in another order usually hash differently and never compare equal.
        var result = promoters?.hashCode() ?: 0
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (admissionRules?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NewsFeedSistic(promoterList=$promoters, duration=$duration, admissionRules=$admissionRules)"
    }
}
