/*
 * Gson model for an instrumented element's identifier id and type, plus free-form JSON extras.
 * Every field may be null.
 */
package app.instrumentation

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

data class InstrumentationIdentifier(
    @SerializedName("identifierId")
    val identifierId: String?,

    @SerializedName("identifierType")
    val identifierType: String?,

    @SerializedName("extras")
    val extras: JsonObject?
)
