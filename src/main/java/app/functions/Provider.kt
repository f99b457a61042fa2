/*
 * Supplies a T with no arguments, callable as provider() through operator invoke.
 */
package app.functions

interface Provider<out T> : Function<T> {
    operator fun invoke(): T
}
