/*
 * Gson model of a SIM picker row: a header, label and description, with an icon on each side.
 */
package app.plan.summary

import com.google.gson.annotations.SerializedName

data class SimSelection (

   @SerializedName("pickerHeader") var pickerHeader : String,
   @SerializedName("leftSideIcon") var leftSideIcon : String,
   @SerializedName("label") var label : String,
   @SerializedName("rightSideIcon") var rightSideIcon : String,
   @SerializedName("description") var description : String
)
