/*
 * Holds reflected getter, setter and closer methods grouped in a MethodSet.
 */
package reflect

import java.lang.reflect.Method

internal object ReflectionMethods {
    /**
     * A set with all three methods null.
     */
    internal val EMPTY = MethodSet(null, null, null)

    private var cached: MethodSet? = null

    internal class MethodSet(
        val getter: Method?,
        val setter: Method?,
        val closer: Method?
    )
}
