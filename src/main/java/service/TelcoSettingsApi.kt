package service

/**
 * Retrofit service of the telco settings endpoints; no calls are made through it yet.
 */
interface TelcoSettingsApi
