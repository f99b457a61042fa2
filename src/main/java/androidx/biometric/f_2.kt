package androidx.biometric

import region.CountryConfig

/**
 * The support form settings of this ("id") build: requests carry an inquiry type, and no NRIC is
 * asked for, as that is a Singapore identity number.
 */
class f_2 : CountryConfig {
    override fun isInquiryTypeEnabled(): Boolean = true

    override fun isNricRequired(): Boolean = false
}
