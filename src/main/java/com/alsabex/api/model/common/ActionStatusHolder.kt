/*
 * Gson fills an optional success result from the action_success key and an optional failure result
 * from action_failure, and either stays null when its key is absent. Equality, hash and text form
 * are built from both fields, so two holders match only when both the success and failure sides
 * match.
 */
package com.alsabex.api.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ActionStatusHolder : Serializable {

    @SerializedName("action_success")
    val actionSuccess: ActionSuccessFailure? = null

    @SerializedName("action_failure")
    val actionFailure: ActionSuccessFailure? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionStatusHolder) return false

        if (actionSuccess != other.actionSuccess) return false
        if (actionFailure != other.actionFailure) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so a holder with both sides null hashes to 31*0+0 = 0.
        var result = actionSuccess?.hashCode() ?: 0
        result = 31 * result + (actionFailure?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionStatusHolder(" +
                "actionSuccess=" + actionSuccess + ", " +
                "actionFailure=" + actionFailure +
                ')'
    }
}
