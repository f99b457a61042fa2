/*
 * Holds a boost response from Gson, made of a summary, a detail block and an md5 string. These are
 * compared field by field in equals and folded with the factor 31 in hashCode.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Boost : Serializable {

    @SerializedName("summary")
    val summary: BoostSummary? = null

    @SerializedName("detail")
    val details: BoostDetails? = null

    private val md5: String? = null

    override fun toString(): String {
        return "Boost{" +
                "summary = '" + summary + '\'' +
                ",details = '" + details + '\'' +
                ",md5 = '" + md5 + '\'' +
                "}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Boost) return false

        if (summary != other.summary) return false
        if (details != other.details) return false
        if (md5 != other.md5) return false

        return true
    }

    override fun hashCode(): Int {
        var result = summary?.hashCode() ?: 0
        result = 31 * result + (details?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        return result
    }
}
