/*
 * Gson model of the disclaimer, highlighted, landing page header and description texts, each
 * nullable and defaulting to an empty string.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class TextDesc(
    @SerializedName("disclaimer_text_1")
    var disclaimerText1: String? = "",
    @SerializedName("disclaimer_text_2")
    var disclaimerText2: String? = "",
    @SerializedName("highlighted_text")
    var highlightedText: String? = "",
    @SerializedName("landing_page_desc")
    var landingPageDesc: String? = "",
    @SerializedName("landing_page_header")
    var landingPageHeader: String? = ""
)
