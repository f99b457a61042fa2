package app.insurance

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with a null default, so a response missing any key still parses and
 * callers must null-check each level.
 */
data class CancelOrderDetailsResponse(
    @b_2("result")
    val result: Result? = null,
    @b_2("success")
    val success: Boolean? = null,
) {
    /**
     * The nested types map the JSON keys named in each annotation, such as end_date to endDate.
     */
    data class Result(
        @b_2("end_date")
        val endDate: EndDate? = null,
        @b_2("policy_no")
        val policyNo: PolicyNo? = null,
        @b_2("full_name")
        val fullName: FullName? = null,
        @b_2("identity")
        val identity: Identity? = null,
        @b_2("page_texts")
        val pageTexts: PageTexts? = null,
    )

    /**
     * EndDate, PolicyNo, Identity and FullName share one title/value shape: a display label paired
     * with its text.
     */
    data class EndDate(
        @b_2("title")
        val title: String? = null,
        @b_2("value")
        val value: String? = null,
    )

    data class PolicyNo(
        @b_2("title")
        val title: String? = null,
        @b_2("value")
        val value: String? = null,
    )

    data class PageTexts(
        @b_2("faq")
        val faq: String? = null,
        @b_2("action")
        val action: String? = null,
        @b_2("title")
        val title: String? = null,
    )

    data class Identity(
        @b_2("title")
        val title: String? = null,
        @b_2("value")
        val value: String? = null,
    )

    data class FullName(
        @b_2("title")
        val title: String? = null,
        @b_2("value")
        val value: String? = null,
    )
}
