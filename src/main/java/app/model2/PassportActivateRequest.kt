/*
 * Request body for activation with a start date, with roaming switched on unless set otherwise.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class PassportActivateRequest(
    @SerializedName("roaming_enabled")
    private val roamingEnabled: Boolean = true,
    @SerializedName("start_date")
    private val startDate: ZonedDateTime
)
