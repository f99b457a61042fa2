package random

import kotlin.random.Random

abstract class DelegatingRandom : Random() {

    abstract fun delegate(): java.util.Random

    /**
     * Each call goes through delegate(), so subclasses choose which java.util.Random serves it.
     */
    override fun nextInt() = delegate().nextInt()

    override fun nextInt(until: Int) = delegate().nextInt(until)

    // Upper bitCount bits of a random int, or 0 when bitCount is 0
    override fun nextBits(bitCount: Int): Int {
        // The shift keeps the top bitCount bits; the mask is all ones for bitCount 1 to 32 and
        // zero when bitCount is 0.
        return delegate().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    }
}
