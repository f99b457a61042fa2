package quilt.response

import app.survey3.SurveyResponse
import base.BaseResponse
import com.alsabex.instrumentation.clevertap.model.Analytics
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.ErrorData
import ui.components.ComponentBlock

/**
 * Holds widgets split into widgetList and pageWidgets, with error and code alongside; analytics
 * satisfies BaseResponse.
 */
data class SanitizedQuiltResponse(
    val metadata: SurveyResponse?,
    val widgetList: List<ComponentBlock>,
    val pageWidgets: List<ComponentBlock>,
    val error: ErrorData?,
    val code: Int,
    override val analytics: Analytics?
) : BaseResponse
