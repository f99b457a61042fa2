package service

/**
 * Retrofit service of the telco profile endpoints; no calls are made through it yet.
 */
interface TelcoProfileApi
