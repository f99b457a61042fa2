package app.plan.summary

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each property maps to the serialized field named in its b_2 annotation, so renaming a property
 * keeps its key.
 */
data class SummaryInfo(
    @b_2("headerImage") val headerImage: String,
    @b_2("existingSimSuffix") val existingSimSuffix: ExistingSimSuffix,
    @b_2("newSimSuffix") val newSimSuffix: NewSimSuffix,
    @b_2("texts") val texts: List<String>,
    @b_2("textsLeftSideIcon") val textsLeftSideIcon: String,
    @b_2("firstMonthText") val firstMonthText: String,
    @b_2("currency") val currency: String,
    @b_2("afterFirstMonthText") val afterFirstMonthText: String
)
