package addonservice

/**
 * Retrofit service of the add-on service; no calls are made through it yet.
 */
interface AddonServiceApi
