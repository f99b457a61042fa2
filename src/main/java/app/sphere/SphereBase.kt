package app.sphere

/**
 * Base of the sphere repositories, each of which reaches the sphere service for the session user.
 */
abstract class SphereBase
