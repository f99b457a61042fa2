/*
 * Holds a survey entry parsed by Gson; optional stays private, so only id is readable outside.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Survey(
    @field:SerializedName("optional")
    private val optional: Boolean? = null,
    @field:SerializedName("id")
    val id: String? = null) : Serializable
