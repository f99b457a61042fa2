package app.functions

import app.core.FunctionBase

/**
 * The operator modifier allows calling a provider as provider().
 */
interface Provider<out T> : FunctionBase<T> {
    operator fun invoke(): T
}
