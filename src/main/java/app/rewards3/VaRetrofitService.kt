package app.rewards3

/**
 * Retrofit service of the value-added rewards endpoints; no calls are made through it yet.
 */
interface VaRetrofitService
