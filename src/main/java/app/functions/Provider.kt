package app.functions

import kotlin.Function

/**
 * The operator modifier allows calling a provider as provider().
 */
interface Provider<out T> : Function<T> {
    operator fun invoke(): T
}
