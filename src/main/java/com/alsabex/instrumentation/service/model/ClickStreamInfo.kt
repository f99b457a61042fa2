/*
 * Pairs a StreamActivity with its epoch-millisecond time, which defaults to the moment of
 * creation; @Keep protects it from shrinking.
 */
package com.alsabex.instrumentation.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.instrumentation2.StreamActivity

@Keep
data class ClickStreamInfo(
        @SerializedName("timestamp")
        var timestamp: Long = System.currentTimeMillis(),

        @SerializedName("activity")
        var activity: StreamActivity
)
