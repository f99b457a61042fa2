package region

/**
 * Country-specific parts of the support request form.
 */
interface CountryConfig {
    /** Whether the form asks for an inquiry type. */
    fun isInquiryTypeEnabled(): Boolean

    /** Whether an NRIC or passport number must be given. */
    fun isNricRequired(): Boolean
}
