/*
 * A Reflective, function-like item that must say whether it is suspend.
 */
package app.reflect

interface SuspendAware<R>: Reflective<R>, Function<R> {
    override val isSuspend: Boolean
}
