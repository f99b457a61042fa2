package remoteconfig

/**
 * Remote config of the menu screen, looked up by LegacyDashboardActivity; it reads no keys yet.
 */
interface MenuConfig
