package config

/**
 * Remote config of the dashboard revamp, looked up by the navigation controller; it reads no keys yet.
 */
interface RevampConfig
