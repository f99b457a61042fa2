/*
 * A SuspendAware item whose result type is Unit, as a setter's is.
 */
package app.reflect

interface SuspendableValue<V>: SuspendAware<Unit>
