package integration

/**
 * Retrofit service of the enterprise integration endpoints; no calls are made through it yet.
 */
interface EiApi
