package errorhandling

import kotlin.random.Random
import kotlin.random.asKotlinRandom

/**
 * Platform hooks: how a secondary exception is attached to a primary one, and where Random
 * instances come from. Subclasses replace either for what the running JDK supports.
 */
open class BaseErrorHandler {
    /**
     * Without platform support the secondary exception is dropped.
     */
    open fun addSuppressed(primary: Throwable, suppressed: Throwable) {
    }

    open fun createRandom(): Random = java.util.Random().asKotlinRandom()
}
