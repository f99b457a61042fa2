package app.plan.summary

import com.google.gson.annotations.SerializedName

/**
 * Each property maps to the serialized field named in its SerializedName annotation, so renaming a property
 * keeps its key.
 */
data class SummaryInfo(
    @SerializedName("headerImage") val headerImage: String,
    @SerializedName("existingSimSuffix") val existingSimSuffix: ExistingSimSuffix,
    @SerializedName("newSimSuffix") val newSimSuffix: NewSimSuffix,
    @SerializedName("texts") val texts: List<String>,
    @SerializedName("textsLeftSideIcon") val textsLeftSideIcon: String,
    @SerializedName("firstMonthText") val firstMonthText: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("afterFirstMonthText") val afterFirstMonthText: String
)
