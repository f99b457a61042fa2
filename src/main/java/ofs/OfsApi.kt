package ofs

/**
 * Retrofit service of the order fulfilment endpoints; no calls are made through it yet.
 */
interface OfsApi
