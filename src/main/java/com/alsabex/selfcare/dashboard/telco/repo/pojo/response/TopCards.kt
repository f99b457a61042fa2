/*
 * Wraps the top-cards summary and an md5 value read from JSON.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Without a use-site target the annotations still land on the backing fields, since SerializedName
 * applies to fields and methods. The summary is a var, so it can be replaced after parsing.
 */
data class TopCards(
    @SerializedName("summary")
    var topCardsSummary: TopCardsSummary? = null,
    @SerializedName("md5")
    private val md5: String? = null) : Serializable
