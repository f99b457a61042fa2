package analytics

/**
 * App identity reported with analytics events.
 */
interface AppConfig {
    val country: String
    val deviceId: String
    val appVersion: String
    val appId: String
    val businessUnitKey: String
    val appName: String
}
