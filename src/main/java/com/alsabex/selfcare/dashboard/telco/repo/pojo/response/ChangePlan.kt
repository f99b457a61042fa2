/*
 * Wraps the change-plan block, mapping the JSON key summary onto a ChangePlanSummary, which stays
 * null when absent.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChangePlan(

    @SerializedName("summary")
    val changePlanSummary: ChangePlanSummary? = null

) : Serializable
