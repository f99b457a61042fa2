/*
 * Version triple that packs major, minor and patch into one int, so ordering, equality and hashing
 * all use a single number.
 */
package unsigned

class KotlinVersion(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<KotlinVersion> {

    companion object {
        val CURRENT = KotlinVersion(1, 6, 21)
    }

    private val packed = run {
        if (major !in 0..255 ||
            minor !in 0..255 ||
            patch !in 0..255
        )
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")

        // Each part gets 8 bits, so 1.6.21 packs to 65536 + 1536 + 21 = 67093. The range check
        // keeps the parts from overlapping.
        major.shl(16) +
            minor.shl(8) +
            patch
    }

    override fun compareTo(other: KotlinVersion): Int = this.packed - other.packed

    override fun equals(other: Any?): Boolean = (this === other) || (other is KotlinVersion && this.packed == other.packed)

    override fun hashCode(): Int = packed

    override fun toString(): String = "$major.$minor.$patch"
}
