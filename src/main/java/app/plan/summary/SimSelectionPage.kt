/*
 * Gson model of the SIM selection page: its texts, one SimSelection picker, a SummaryInfo, the
 * add-on name and integer price, optional discounts per simSeq, and the maximum and active SIM
 * counts.
 */
package app.plan.summary

import com.google.gson.annotations.SerializedName

/**
 * This is not a data class, so instances compare by reference; promotionText reads the JSON key
 * promotonText.
 */
class SimSelectionPage (
   @SerializedName("pageTitle") var pageTitle : String,
   @SerializedName("simSelectionHeaderLeft") var simSelectionHeaderLeft : String?,
   @SerializedName("simSelectionHeaderSubtitle") var simSelectionHeaderSubtitle : String,
   @SerializedName("simSelection") var simSelection : SimSelection,
   @SerializedName("promotonText") var promotionText : String?,
   @SerializedName("summaryInfo") var summaryInfo : SummaryInfo,
   @SerializedName("footerTexts") var footerTexts : String?,
   @SerializedName("addonName") var addonName : String?,
   @SerializedName("addonPrice") var addonPrice : Int,
   @SerializedName("discountedPrice") var discountedPrice : List<DiscountedPrice>?,
   @SerializedName("maxAllowed") var maxAllowed : Int,
   @SerializedName("activeSimCount") var activeSimCount : Int,
   @SerializedName("bottomStickyText") var bottomStickyText : String?
)
