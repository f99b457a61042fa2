/*
 * Holds a grace card's title and subtitle, read by Gson from a JSON "summary" object and kept
 * Serializable.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response.grace

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GraceCard(@SerializedName("summary") var summary: Summary?) : Serializable {

    data class Summary(@SerializedName("title") var title: String,
                       @SerializedName("subTitle") var subTitle: String) : Serializable
}
