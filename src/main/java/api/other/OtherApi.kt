package api.other

/**
 * Retrofit service of the other endpoints; no calls are made through it yet.
 */
interface OtherApi
