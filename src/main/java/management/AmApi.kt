package management

/**
 * Retrofit service of the account management endpoints; no calls are made through it yet.
 */
interface AmApi
