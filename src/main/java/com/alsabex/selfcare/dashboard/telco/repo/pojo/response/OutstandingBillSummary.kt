/*
 * Carries the server's outstanding-bill summary: help, bill and message text, a priority, a title,
 * a button and an action, all nullable. The due date is declared in the class body, not as a
 * constructor parameter. So it stays out of the generated equals, hashCode and copy, and it is
 * filled only from the due_date JSON key.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OutstandingBillSummary(
    @SerializedName("help")
    val help: String? = null,
    @SerializedName("bill")
    val bill: String? = null,
    @SerializedName("priority")
    val priority: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("button")
    val button: BillButton? = null,
    @SerializedName("action")
    val action: Action? = null
) : Serializable {

    /** When the outstanding bill is due, as the server words it. */
    @SerializedName("due_date")
    val dueDate: String? = null

    // The action is left out of the text form
    override fun toString(): String {
        // The due date is left out of the text form as well, a null priority prints as null, and
        // the button prints through its own toString.
        return "OutstandingBillSummary{" +
                "help='" + help + "'" +
                ", bill='" + bill + "'" +
                ", priority=" + priority +
                ", message='" + message + "'" +
                ", title='" + title + "'" +
                ", button=" + button +
                "}"
    }
}
