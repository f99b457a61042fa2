/*
 * Declaration container that also exposes the Java class backing it.
 */
package reflection

import kotlin.reflect.KDeclarationContainer

internal interface ClassContainer : KDeclarationContainer {
    val javaClass: Class<*>
}
