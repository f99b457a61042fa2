package api.service

/**
 * Retrofit service of the registration endpoints; no calls are made through it yet.
 */
interface RegistrationApi
