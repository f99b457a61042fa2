package com.alsabex.selfcare.v2.usagelogs.model

/**
 * Body of the usage-logs (CDR) request: the period as epoch milliseconds and the usage type's
 * name in lower case.
 */
data class UsageLogsRequest(
    val startDate: Long,
    val endDate: Long,
    val usageType: String
) {
    /** The kinds of usage a log can be asked for, in the order the type picker lists them. */
    enum class UsageType {
        CALL,
        SMS,
        DATA
    }
}
