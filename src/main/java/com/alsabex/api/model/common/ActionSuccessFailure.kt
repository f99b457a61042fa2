/*
 * Gson fills one optional action from the action key, on top of what AnalyticsHolder supplies.
 * Equality and hash use only that action, so nothing inherited takes part in comparing two
 * instances.
 */
package com.alsabex.api.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import app.analytics3.AnalyticsHolder

class ActionSuccessFailure : AnalyticsHolder(), Serializable {

    @SerializedName("action")
    val action: Action? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSuccessFailure) return false

        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        // A null action hashes to 0, consistent with equals treating two null actions as equal.
        return action?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActionSuccessFailure(" +
                "action=" + action +
                ')'
    }
}
