/*
 * Gson model of the top-level body: a nullable list of records.
 */
package clickstream

import com.google.gson.annotations.SerializedName

data class InstrumentationPayload(
        @SerializedName("records") val records: List<InstrumentationRecord>? = null
)
