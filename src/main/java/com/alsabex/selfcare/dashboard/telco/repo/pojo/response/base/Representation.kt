/*
 * Models a representation object: a type string plus optional chart_info holding a center
 * BaseNumberItem, a list of fill options and a BaseTextItem subtitle.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Representation(
    @SerializedName("chart_info")
    val chartInfo: ChartInfo?,
    @SerializedName("type")
    val type: String?
) : Serializable {
    data class ChartInfo(
        @SerializedName("center_data")
        val centerData: BaseNumberItem?,
        @SerializedName("fill_options")
        val fillOptions: List<FillOption>?,
        @SerializedName("subtitle")
        val subtitle: BaseTextItem?
    ) : Serializable {
        /**
         * FillOption reads left and total as Float, whereas BaseCardModel.Meta.Value reads keys
         * with the same names as Double.
         */
        data class FillOption(
            @SerializedName("color")
            val color: String?,
            @SerializedName("outer_color")
            val outerColor: String?,
            @SerializedName("left")
            val left: Float?,
            @SerializedName("total")
            val total: Float?
        ) : Serializable
    }
}
