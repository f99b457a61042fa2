package random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

/**
 * Random that draws from the calling thread's ThreadLocalRandom, so instances need no locking.
 */
class SeededRandomSource : Random() {
    private val impl: java.util.Random
        get() = ThreadLocalRandom.current()

    // Keeps the top bitCount bits of a random int; zero bits gives 0.
    override fun nextBits(bitCount: Int): Int =
        impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = impl.nextInt()

    override fun nextLong(): Long = impl.nextLong()

    override fun nextDouble(): Double = impl.nextDouble()

    override fun nextBoolean(): Boolean = impl.nextBoolean()
}
