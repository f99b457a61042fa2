/*
 * Gson model of the referral summary's title, subtitle and description. Each is declared non-null,
 * but Gson may still leave one null when its key is missing.
 */
package app.referral3

import com.google.gson.annotations.SerializedName

data class ReferredFriendsSummary(
    @SerializedName("subtitle")
    private val subtitle: String,
    @SerializedName("description")
    private val description: String,
    @SerializedName("title")
    private val title: String
) {
    fun getSubtitle(): String {
        return subtitle
    }

    fun getDescription(): String {
        return description
    }

    fun getTitle(): String {
        return title
    }

}
