package config

/**
 * Answers one method of a remote config interface.
 */
interface ConfigMethod<T> {
    fun invoke(args: Array<Any?>): T?
}
