/*
 * Credit-cap bill summary that Gson fills with help, bill, message and title texts, an Int
 * priority, a BillButton and an Action, each null when its key is absent. Java serialization of a
 * non-null button or action succeeds only if those types are Serializable too.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreditCapBillSummary(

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

    override fun toString(): String {
        // Includes action, and prints button and action through their own toString without quotes.
        return "CreditCapBillSummary{help='$help', bill='$bill', priority=$priority, message='$message', title='$title', button=$button, action=$action}"
    }
}
