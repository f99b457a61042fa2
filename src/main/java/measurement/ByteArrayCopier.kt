package measurement

/**
 * Copies `length` bytes of `bytes` from `offset` into a new array.
 */
interface ByteArrayCopier {
    fun copy(bytes: ByteArray, offset: Int, length: Int): ByteArray
}
