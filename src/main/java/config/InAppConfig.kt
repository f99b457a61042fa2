package config

/**
 * Build-time settings of the app. The endpoints point at this machine's stand-in back end.
 */
class InAppConfig {
    val clickstreamV2Url: String = "http://localhost:8080/clickstream/v2/"
    val NEW_RELIC_KEY: String = ""
    val BUSINESS_UNIT_KEY: String = "ID"
    val newRelicXLicenseKey: String = ""

    companion object {
        const val GCM_SENDER_ID: String = "000000000000"
    }
}
