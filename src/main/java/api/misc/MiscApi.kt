package api.misc

/**
 * Retrofit service of the miscellaneous endpoints; no calls are made through it yet.
 */
interface MiscApi
