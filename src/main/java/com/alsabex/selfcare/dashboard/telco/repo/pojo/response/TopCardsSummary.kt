/*
 * Holds a mutable, nullable banner list and a private priority, parsed by Gson on top of
 * BaseDataModel.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.alsabex.selfcare.data.model.BaseDataModel
import com.google.gson.annotations.SerializedName

data class TopCardsSummary(
    @field:SerializedName("banners")
    val banners: MutableList<BannerItem>? = null,
    @field:SerializedName("priority")
    private val priority: Int? = null
) : BaseDataModel()
