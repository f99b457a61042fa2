/*
 * Carries a quilt page response: survey metadata, two widget lists, error data, a status code and
 * analytics. items is set from widgetList at construction, so a copy with a new widgetList
 * refreshes it too.
 */
package quilt.response

import app.survey3.SurveyResponse
import base.BaseResponse
import com.alsabex.instrumentation.clevertap.model.Analytics
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.ErrorData
import ui.components.ComponentBlock

data class QuiltResponse(
    @JvmField val metadata: SurveyResponse?,
    @JvmField val widgetList: List<ComponentBlock>,
    @JvmField val pageWidgets: List<ComponentBlock>,
    @JvmField val error: ErrorData?,
    @JvmField val code: Int,
    override val analytics: Analytics?
) : BaseResponse {
    /** The widgets, under the name the list screens read them by. */
    @JvmField val items: List<ComponentBlock> = widgetList
}
