/*
 * Gson model holding suffix text for one SIM and for several.
 */
package app.plan.summary

import com.google.gson.annotations.SerializedName

data class ExistingSimSuffix (
    @SerializedName("oneSim") var oneSim : String,
    @SerializedName("multipleSim") var multipleSim : String


)
