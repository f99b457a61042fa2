package app.mapping2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate that hands out the stored value once and then resets it
 * to the initial value on every read.
 */
class ResetOnGetProperty<T>(private val initialValue: T) : ReadWriteProperty<Any?, T> {
    private var value: T = initialValue

    /**
     * Each read consumes the value: a set of 5 with initial 0 reads 5 once, then 0 on every read
     * until the next set.
     */
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val resultValue = value
        value = initialValue
        return resultValue
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
