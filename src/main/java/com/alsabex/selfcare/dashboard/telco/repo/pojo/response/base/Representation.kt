package com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * type is free text, so unknown values still parse and callers must handle them.
 */
data class Representation(
    @b_2("chart_info")
    val chartInfo: ChartInfo?,
    @b_2("type")
    val type: String?
) : Serializable {
    data class ChartInfo(
        @b_2("center_data")
        val centerData: BaseNumberItem?,
        @b_2("fill_options")
        val fillOptions: List<FillOption>?,
        @b_2("subtitle")
        val subtitle: BaseTextItem?
    ) : Serializable {
        /**
         * left and total are nullable Floats; a fill fraction such as 2.5 left of 10.0 total gives
         * 0.25, and needs a nonzero total.
         */
        data class FillOption(
            @b_2("color")
            val color: String?,
            @b_2("outer_color")
            val outerColor: String?,
            @b_2("left")
            val left: Float?,
            @b_2("total")
            val total: Float?
        ) : Serializable
    }
}
