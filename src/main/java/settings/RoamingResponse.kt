/*
 * Gson response with three roaming sections, each a RoamingStatus, plus a parental control option.
 * All four are nullable and stay null when the JSON omits them. Equality delegates to each
 * section's own equals.
 */
package settings

import com.alsabex.api.model.settings.ParentalControlOption
import com.google.gson.annotations.SerializedName

class RoamingResponse {
    @SerializedName("roaming_spending_alert")
    val spendingAlert: RoamingStatus? = null

    @SerializedName("roaming_cap")
    val roamingCap: RoamingStatus? = null

    @SerializedName("roaming_status")
    val roamingStatus: RoamingStatus? = null

    @SerializedName("parental_control")
    val parentalControl: ParentalControlOption? = null

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is RoamingResponse -> false
            else -> spendingAlert == other.spendingAlert &&
                    roamingCap == other.roamingCap &&
                    roamingStatus == other.roamingStatus &&
                    parentalControl == other.parentalControl
        }

    /**
     * Null sections hash to 0, so a response with every section missing hashes to 0.
     */
    override fun hashCode(): Int =
        spendingAlert.hashCode().times(31).plus(roamingCap.hashCode()).times(31).plus(
            roamingStatus.hashCode()
        ).times(31).plus(parentalControl.hashCode())

    override fun toString(): String =
        "RoamingResponse(roamingSpendingAlert=$spendingAlert, roamingCap=$roamingCap, roamingStatus=$roamingStatus, parentalControlOption=$parentalControl)"
}
