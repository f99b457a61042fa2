/*
 * Request body for a plan switch, serialized under the snake_case keys in the annotations. Only
 * accountNumber is non-null; destinationPlanId is the one field with a default (null), so callers
 * may leave it out. Equality compares all seven fields, and hashCode folds them in declaration
 * order with factor 31.
 */
package settings

import com.google.gson.annotations.SerializedName

class PlanSwitchRequest (
    @SerializedName("account_linking_enabled")
    val accountLinkingEnabled: Boolean?,
    @SerializedName("account_number")
    val accountNumber: String,
    @SerializedName("addons")
    val addons: List<Any>?,
    @SerializedName("destination_plan_id")
    val destinationPlanId: String? = null,
    @SerializedName("effective")
    val effective: String?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("source_plan_id")
    val sourcePlanId: String?
) {
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is PlanSwitchRequest -> false
            else -> accountLinkingEnabled == other.accountLinkingEnabled &&
                    accountNumber == other.accountNumber &&
                    addons == other.addons &&
                    destinationPlanId == other.destinationPlanId &&
                    effective == other.effective &&
                    number == other.number &&
                    sourcePlanId == other.sourcePlanId
        }

    /**
     * Kotlin's nullable hashCode gives 0 for null, so with only accountNumber set the result is
     * accountNumber.hashCode() times 31 to the fifth power, wrapping on Int overflow.
     */
    override fun hashCode(): Int =
        accountLinkingEnabled.hashCode().times(31).plus(accountNumber.hashCode()).times(31).plus(
            addons.hashCode()
        ).times(31).plus(destinationPlanId.hashCode()).times(31).plus(effective.hashCode()).times(31)
            .plus(number.hashCode()).times(31).plus(sourcePlanId.hashCode())

    /**
     * Labels differ from property names: addonsList, destinationPlan and sourcePlan.
     */
    override fun toString(): String =
        "PlanSwitchRequest(accountLinkingEnabled=$accountLinkingEnabled, accountNumber=$accountNumber, addonsList=$addons, destinationPlan=$destinationPlanId, effective=$effective, number=$number, sourcePlan=$sourcePlanId)"
}
