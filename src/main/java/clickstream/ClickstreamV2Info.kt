/*
 * Gson model of one event map, stamped by default with its construction time in milliseconds.
 */
package clickstream

import com.google.gson.annotations.SerializedName

data class ClickstreamV2Info(
        @SerializedName("timestamp") val timestamp: Long =  System.currentTimeMillis(),
        @SerializedName("event") val event: Map<String, Any?>? = null
)
