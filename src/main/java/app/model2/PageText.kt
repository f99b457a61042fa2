/*
 * Holds the action, FAQ and title texts of a page, read from JSON.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class PageText(
    @SerializedName("action")
    private var action: String,

    @SerializedName("faq")
    private var faq: String,

    @SerializedName("title")
    private var title: String
)
