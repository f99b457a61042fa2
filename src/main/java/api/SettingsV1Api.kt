package api

/**
 * Retrofit service of the v1 settings endpoints; no calls are made through it yet.
 */
interface SettingsV1Api
