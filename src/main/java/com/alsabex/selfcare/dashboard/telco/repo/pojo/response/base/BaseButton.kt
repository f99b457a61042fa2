package com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Base button data
 */
data class BaseButton(
    @SerializedName("action") val action: BaseAction?,
    @SerializedName("title") val title: BaseTextItem?
): Serializable
