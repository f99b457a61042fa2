/*
 * A property read from a receiver of type T and called as a function of it.
 */
package app.reflect

interface ReadableBoundProperty<T, V> : PropertyDescriptor<V>, (T) -> V {
    val getter: BoundAccessor<T, V>

    interface BoundAccessor<T, V> : PropertyDescriptor.Accessor<V>, (T) -> V
}
