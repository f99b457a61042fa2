/*
 * A Property with a setter, which is called with a value and returns Unit.
 */
package app.reflect

interface PropertyWithSetter<V>: Property<V>, PropertyDescriptor<V> {
    val setter: Setter<V>

    interface Setter<V>: SuspendableValue<V>, (V) -> Unit
}
