package remoteconfig

/**
 * Remote config of the home screen, looked up by LegacyDashboardActivity; it reads no keys yet.
 */
interface HomeConfig
