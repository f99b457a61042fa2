/*
 * Base class for Gson-parsed responses that may carry an action status.
 */
package model

import com.alsabex.api.model.common.ActionStatusHolder
import com.google.gson.annotations.SerializedName

abstract class ActionStatusBase {

    /**
     * Gson leaves this null when the key is absent.
     */
    @SerializedName("action_status")
    private var actionStatus: ActionStatusHolder? = null

    fun getActionStatus() = this.actionStatus
}
