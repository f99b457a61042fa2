/*
 * Response model exposing only secondary_details, as an untyped list.
 */
package app.plan.summary

import com.google.gson.annotations.SerializedName

data class MMSNewOrderResponse (
    @SerializedName("secondary_details") var secondaryDetails: List<Any>

)
