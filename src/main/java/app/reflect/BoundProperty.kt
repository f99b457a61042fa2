/*
 * A property read through a receiver that is also a full property descriptor.
 */
package app.reflect

interface BoundProperty<T, V>: ReadableBoundProperty<T, V>, PropertyDescriptor<V>
