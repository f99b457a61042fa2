/*
 * Carries a single button title that Gson reads from the "title" key; equality and hashing depend
 * on that title alone, so two buttons without a title are equal with hash 0.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BillButton : Serializable {
    @SerializedName("title")
    val title: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillButton) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BillButton(title=$title)"
    }

}
