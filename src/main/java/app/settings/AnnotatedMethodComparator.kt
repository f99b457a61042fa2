/*
 * Orders reflected Method objects so unannotated ones sort before annotated ones; non-Method
 * arguments throw ClassCastException.
 */
package app.settings

import java.lang.reflect.Method
import java.util.Comparator

class AnnotatedMethodComparator : Comparator<Any> {
    override fun compare(method: Any, that: Any): Int {
        return (method as Method).annotations.isNotEmpty().compareTo((that as Method).annotations.isNotEmpty())
    }
}
