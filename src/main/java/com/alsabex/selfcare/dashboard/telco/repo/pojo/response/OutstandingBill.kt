/*
 * Pairs an outstanding bill summary with an md5 string, and each is null when it is absent from
 * the JSON.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OutstandingBill(
    @SerializedName("summary")
    val outstandingBillSummary: OutstandingBillSummary? = null,
    @SerializedName("md5")
    val md5: String? = null
) : Serializable {

    /**
     * Hand-built text form that labels the summary outstanding_bill_summary rather than by its
     * property name.
     */
    override fun toString(): String {
        return "OutstandingBill{" +
                "outstanding_bill_summary = '" + outstandingBillSummary + "'" +
                ",md5 = '" + md5 + "'" +
                "}"
    }
}
