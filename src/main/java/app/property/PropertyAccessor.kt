/*
 * Declares get and set operators in the shape Kotlin uses for delegated properties.
 */
package app.property

import kotlin.reflect.KProperty

interface PropertyAccessor<T, V> {

    operator fun get(thisRef: T, property: KProperty<*>): V

    operator fun set(thisRef: T, property: KProperty<*>, value: V)

}
