package com.alsabex.instrumentation.service.model

import androidx.annotation.Keep
import iw.SerializedName
import app.instrumentation2.StreamActivity

@Keep
data class ClickStreamInfo(
        @SerializedName("timestamp")
        var timestamp: Long = System.currentTimeMillis(),

        @SerializedName("activity")
        var activity: StreamActivity
)
