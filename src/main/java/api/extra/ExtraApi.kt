package api.extra

/**
 * Retrofit service of the extra endpoints; no calls are made through it yet.
 */
interface ExtraApi
