/*
 * Change-plan summary holding a title, an Action and a flag read from navigate_image; each stays
 * null when its key is missing, so a null flag differs from false.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChangePlanSummary(

    @SerializedName("action")
    val action: Action? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("navigate_image")
    val enableNavigateImage: Boolean? = null

) : Serializable
