package representation

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.Representation
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardNumberField
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardRepresentationView
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardTextField

/**
 * Turns a card representation of the dashboard response into its view model.
 */
class RepresentationMapper {

    /** The type's text names a Type in lower case ("unlimited_day"); anything else is NONE. */
    fun toType(type: String?): BaseCardRepresentationView.Type =
        BaseCardRepresentationView.Type.values().firstOrNull { it.name.equals(type, ignoreCase = true) }
            ?: BaseCardRepresentationView.Type.NONE

    /** Null without chart info; missing numbers count as zero. */
    fun toChartInfo(chartInfo: Representation.ChartInfo?): BaseCardRepresentationView.ChartInfo? {
        if (chartInfo == null) return null
        val fillOptions = ArrayList(chartInfo.fillOptions.orEmpty().map {
            BaseCardRepresentationView.FillOption(it.left ?: 0f, it.total ?: 0f, it.color, it.outerColor)
        })
        return BaseCardRepresentationView.ChartInfo(
            fillOptions,
            BaseCardNumberField(chartInfo.centerData?.value ?: -1f, chartInfo.centerData?.meta?.color),
            BaseCardTextField(chartInfo.subtitle?.value, chartInfo.subtitle?.meta?.color)
        )
    }
}
