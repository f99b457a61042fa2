/*
 * Gson model wrapping one Value under the JSON key value.
 */
package clickstream

import com.google.gson.annotations.SerializedName

data class InstrumentationRecord(
        @SerializedName("value") val value: Value? = null
)
