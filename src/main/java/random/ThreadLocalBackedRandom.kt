/*
 * Supplies a Kotlin Random whose calls go to a separate java.util.Random for each thread, created
 * on that thread's first use.
 */
package random

import java.util.Random

class ThreadLocalBackedRandom : DelegatingRandom() {
    /**
     * Holds one java.util.Random per thread.
     */
    internal val implStorage = RandomHolder()

    override fun delegate(): Random = implStorage.get()

    internal class RandomHolder : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
