/*
 * Wraps the optional survey object sent under the JSON key surveyObj, which is null when the key
 * is absent.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MetaData(
    @SerializedName("surveyObj")
    val survey: Survey? = null
) : Serializable
