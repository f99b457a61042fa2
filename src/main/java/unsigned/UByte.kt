/*
 * Wraps a byte read as unsigned. Masking with 0xFF turns -1 into 255 for comparing and printing,
 * while equality uses the raw byte.
 */
package unsigned

class UByte(val data: Byte) : Comparable<UByte> {

    override operator fun compareTo(other: UByte): Int = (this.data.toInt() and 0xFF).compareTo(other.data.toInt() and 0xFF)

    override fun equals(other: Any?): Boolean = other is UByte && this.data == other.data

    override fun toString(): String = (data.toInt() and 0xFF).toString()
    override fun hashCode(): Int = data.hashCode()
}
