/*
 * Walks an array by index; reading past the end restores the index and throws
 * NoSuchElementException.
 */
package reflection

import java.util.NoSuchElementException

class ArrayIterator<T>(val array: Array<T>) : Iterator<T> {
    private var index: Int = 0

    override fun hasNext() = index < array.size
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // index++ already ran, so undo it to keep index at array.size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
