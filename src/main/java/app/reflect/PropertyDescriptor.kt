/*
 * A Reflective descriptor that adds the const and lateinit flags, with accessors that are
 * SuspendAware.
 */
package app.reflect

interface PropertyDescriptor<V>: Reflective<V> {
    val isConst: Boolean
    val isLateinit: Boolean

    interface Accessor<V>: SuspendAware<V>
}
