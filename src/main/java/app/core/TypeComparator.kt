/*
 * Orders CardItem elements by their type's order, using AppUtils.compareNullable. An element that
 * is not a CardItem makes the cast throw.
 */
package app.core

import app.measurement.AppUtils
import app.observers3.CardItem
import java.util.Comparator

class TypeComparator<T>  : Comparator<T> {
    override fun compare(first: T, second: T):Int {
        return AppUtils.compareNullable((first as CardItem).type.order, (second as CardItem).type.order)
    }
}
