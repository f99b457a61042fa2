package app.usagelogs

/**
 * Holds the usage logs API for callers of this repository.
 */
class UsageLogsRepository(private val api: UsageLogsApi)
