/*
 * A readable property that can be called with no arguments, with its getter and delegate exposed.
 */
package app.reflect

interface Property<V> : PropertyDescriptor<V>, () -> V {
    val delegate: Any?
    fun get(): V
    val getter: PropertyAccessor<V>

    interface PropertyAccessor<V> : PropertyDescriptor.Accessor<V>, () -> V
}
