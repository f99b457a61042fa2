/*
 * Kotlin Function type that also carries an integer arity value.
 */
package reflection

internal interface FunctionWithArity<out R> : Function<R> {
    val arity: Int
}
