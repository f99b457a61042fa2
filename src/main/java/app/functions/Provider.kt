package app.functions

import kotlin.Function as FunctionBase

/**
 * The operator modifier allows calling a provider as provider().
 */
interface Provider<out T> : FunctionBase<T> {
    operator fun invoke(): T
}
