/*
 * Read-only collection view over a byte array. Each iteration step wraps the next byte in a new
 * UByte, and membership tests compare raw bytes.
 */
package unsigned

import java.util.Arrays

class UByteArray(private val storage: ByteArray) : Collection<UByte> {
    override val size: Int get() = storage.size

    class ByteArrayIterator(private val array: ByteArray) : Iterator<UByte> {
        var index = 0

        override fun hasNext(): Boolean = index < array.size

        /**
         * Reading past the end throws NoSuchElementException carrying the index that failed.
         */
        override fun next(): UByte = if (index < array.size) UByte(array[index++]) else throw NoSuchElementException(index.toString())
    }

    override fun iterator(): Iterator<UByte> = ByteArrayIterator(storage)

    override fun contains(element: UByte): Boolean = storage.contains(element.data)

    override fun containsAll(elements: Collection<UByte>): Boolean {
        // Any element that is not a UByte makes the result false, and an empty collection always
        // counts as contained.
        return elements.isEmpty() || (elements as Iterable<Any?>).all { it is UByte && storage.contains(it.data) }
    }

    override fun isEmpty(): Boolean = storage.size == 0

    // The backing arrays are compared by reference.
    override fun equals(other: Any?): Boolean = other is UByteArray && storage == other.storage

    override fun hashCode(): Int = Arrays.hashCode(storage)

    override fun toString(): String = "UByteArray(storage=${Arrays.toString(storage)})"
}
