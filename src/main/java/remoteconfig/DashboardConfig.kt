package remoteconfig

/**
 * Remote config of the dashboard screen, looked up by LegacyDashboardActivity; it reads no keys yet.
 */
interface DashboardConfig
