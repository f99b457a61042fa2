package diskqueue

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/**
 * A file of byte-array entries, oldest first. The versioned header holds a version word, the file
 * length, the entry count and the positions of the first and last entries; the entries follow one
 * after another from the end of the header, each a 4-byte length and its bytes. Removing entries
 * moves the rest to the front, so the file only grows to what it holds. With [zero] set, space
 * freed by a removal is overwritten with zeros.
 */
class PayloadFile(
    val file: File,
    private val raf: RandomAccessFile,
    private val zero: Boolean,
    forceLegacy: Boolean
) {
    var count = 0
        private set
    private var fileLength = 0L
    private var first = 0L
    private var last = 0L

    init {
        raf.seek(0)
        raf.readInt()
        fileLength = raf.readLong()
        count = raf.readInt()
        first = raf.readLong()
        last = raf.readLong()
    }

    private fun lengthAt(position: Long): Int {
        raf.seek(position)
        return raf.readInt()
    }

    private fun endOfData(): Long = if (count == 0) HEADER_LENGTH else last + 4 + lengthAt(last)

    private fun writeHeader() {
        raf.seek(0)
        raf.writeInt(VERSIONED_HEADER)
        raf.writeLong(fileLength)
        raf.writeInt(count)
        raf.writeLong(first)
        raf.writeLong(last)
    }

    @Throws(IOException::class)
    fun add(data: ByteArray) {
        val position = endOfData()
        val end = position + 4 + data.size
        if (end > fileLength) {
            while (fileLength < end) {
                fileLength *= 2
            }
            raf.setLength(fileLength)
        }
        raf.seek(position)
        raf.writeInt(data.size)
        raf.write(data)
        if (count == 0) {
            first = position
        }
        last = position
        count++
        writeHeader()
    }

    /** Reads up to [max] entries from the head without removing them. */
    @Throws(IOException::class)
    fun read(max: Int): List<ByteArray> {
        val entries = ArrayList<ByteArray>()
        var position = first
        while (entries.size < Math.min(max, count)) {
            val data = ByteArray(lengthAt(position))
            raf.readFully(data)
            entries.add(data)
            position += 4 + data.size
        }
        return entries
    }

    /** Removes the [n] oldest entries. */
    @Throws(IOException::class)
    fun remove(n: Int) {
        val oldEnd = endOfData()
        if (n >= count) {
            count = 0
            first = 0
            last = 0
        } else {
            var position = first
            repeat(n) { position += 4 + lengthAt(position) }
            val rest = ByteArray((oldEnd - position).toInt())
            raf.seek(position)
            raf.readFully(rest)
            raf.seek(HEADER_LENGTH)
            raf.write(rest)
            last -= position - HEADER_LENGTH
            first = HEADER_LENGTH
            count -= n
        }
        val newEnd = endOfData()
        if (zero && oldEnd > newEnd) {
            raf.seek(newEnd)
            raf.write(ByteArray((oldEnd - newEnd).toInt()))
        }
        writeHeader()
    }

    override fun toString(): String = "PayloadFile[file=$file, count=$count, first=$first, last=$last]"

    companion object {
        /** Version 1 with the top bit set, which marks the header as versioned. */
        private const val VERSIONED_HEADER = -2147483647
        private const val HEADER_LENGTH = 32L
    }
}
