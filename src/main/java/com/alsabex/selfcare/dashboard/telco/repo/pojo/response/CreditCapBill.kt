/*
 * Pairs a CreditCapBillSummary read from the summary key with an md5 string; both are null when
 * their keys are absent.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreditCapBill(

    @SerializedName("summary")
    val creditCapBillSummary: CreditCapBillSummary? = null,

    @SerializedName("md5")
    val md5: String? = null

) : Serializable {

    override fun toString(): String {
        // Labels the summary credit_cap_bill_summary and embeds the summary's own toString output
        // inside quotes.
        return "CreditCapBill{credit_cap_bill_summary = '$creditCapBillSummary',md5 = '$md5'}"
    }
}
