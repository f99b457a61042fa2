package account

/** Where the help for an error code is: its FAQ category and section, and the support email and WhatsApp contacts. */
data class FaqDetails(
    val code: Int,
    val faqCategory: String?,
    val faqSection: String?,
    val email: String?,
    val whatsApp: String?
)
