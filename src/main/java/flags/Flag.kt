package flags

/**
 * A flag of values of type T.
 */
class Flag<T>
