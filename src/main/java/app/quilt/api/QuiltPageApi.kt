package app.quilt.api

/**
 * Retrofit service of the quilt page endpoints; no calls are made through it yet.
 */
interface QuiltPageApi
