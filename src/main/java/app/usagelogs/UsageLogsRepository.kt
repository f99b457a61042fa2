package app.usagelogs

/**
 * Holds the usage logs API for callers of this repository.
 */
class UsageLogsRepository(private val api: UsageLogsApi) {
    /** Asks the back end for the usage logs that [request] describes. */
    fun fetchUsageLogs(request: com.alsabex.selfcare.v2.usagelogs.model.UsageLogsRequest) = api.fetchUsageLogs(request)
}
