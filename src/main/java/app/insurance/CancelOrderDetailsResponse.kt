/*
 * Gson-mapped model for a cancel-order details response: a success flag and a result holding four
 * title/value pairs plus page texts. Every field is nullable with a null default, so absent keys
 * stay null and callers must null-check each level down to the strings.
 */
package app.insurance

import com.google.gson.annotations.SerializedName

data class CancelOrderDetailsResponse(
    @SerializedName("result")
    val result: Result? = null,
    @SerializedName("success")
    val success: Boolean? = null,
) {
    data class Result(
        @SerializedName("end_date")
        val endDate: EndDate? = null,
        @SerializedName("policy_no")
        val policyNo: PolicyNo? = null,
        @SerializedName("full_name")
        val fullName: FullName? = null,
        @SerializedName("identity")
        val identity: Identity? = null,
        @SerializedName("page_texts")
        val pageTexts: PageTexts? = null,
    )

    /**
     * EndDate, PolicyNo, Identity and FullName share the same title/value shape but are distinct
     * types, so one cannot be passed where another is expected.
     */
    data class EndDate(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("value")
        val value: String? = null,
    )

    data class PolicyNo(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("value")
        val value: String? = null,
    )

    /**
     * Unlike the pair types, PageTexts has no value field: faq, action and title are three
     * separate strings.
     */
    data class PageTexts(
        @SerializedName("faq")
        val faq: String? = null,
        @SerializedName("action")
        val action: String? = null,
        @SerializedName("title")
        val title: String? = null,
    )

    data class Identity(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("value")
        val value: String? = null,
    )

    data class FullName(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("value")
        val value: String? = null,
    )
}
