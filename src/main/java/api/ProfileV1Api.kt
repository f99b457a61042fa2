package api

/**
 * Retrofit service of the v1 profile endpoints; no calls are made through it yet.
 */
interface ProfileV1Api
