/*
 * Holds one entry of boost history as Gson reads it: a date as a Long, a price kept as a string, a
 * subtitle and a title. Equality and hashing cover all four fields.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BoostHistoryItem : Serializable {

    @SerializedName("date")
    val date: Long? = null

    @SerializedName("price")
    val price: String? = null

    @SerializedName("subtitle")
    val subtitle: String? = null

    @SerializedName("title")
    val title: String? = null

    override fun toString(): String {
        return "BoostHistoryItem{" +
                "date = '" + date + '\'' +
                ",price = '" + price + '\'' +
                ",subtitle = '" + subtitle + '\'' +
                ",title = '" + title + '\'' +
                "}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoostHistoryItem) return false

        // On Long? values, == compares the numbers rather than boxed identity, so equal dates from
        // separate objects match.
        if (date != other.date) return false
        if (price != other.price) return false
        if (subtitle != other.subtitle) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: with only title set to "a", the first three steps stay 0 and the last gives
        // 31*0 + 97 = 97.
        var result = date?.hashCode() ?: 0
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }
}
