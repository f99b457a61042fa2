/*
 * Holds a Gson-parsed page response: survey metadata, two widget lists, a status code and optional
 * error data, along with whatever analytics state AnalyticsHolder supplies.
 */
package com.alsabex.selfcare.v2.quiltV2.repo.model

import androidx.annotation.Keep
import app.analytics3.AnalyticsHolder
import com.google.gson.annotations.SerializedName
import app.survey3.SurveyResponse
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.ErrorData
import ui.components.ComponentBlock

class QuiltResponseV2 @Keep constructor() : AnalyticsHolder() {
    @SerializedName("metadata")
    var metadata: SurveyResponse? = null
        private set

    @SerializedName("widgets")
    var widgets: List<ComponentBlock> = emptyList()
        private set

    /**
     * Initialised once from widgets at construction, so it starts as the same empty list and is
     * not linked to widgets after Gson fills either field.
     */
    @SerializedName("pageWidgets")
    var pageWidgets: List<ComponentBlock> = widgets
        private set

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("error")
    var error: ErrorData? = null
        private set
}
