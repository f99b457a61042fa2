package app.registry

/**
 * A registry; ScopedRegistry is the scoped kind.
 */
interface Registry
