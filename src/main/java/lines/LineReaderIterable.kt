/*
 * Adapts a BufferedReader into a Sequence whose iterator holds at most one read-ahead line at a
 * time.
 */
package lines

import java.io.BufferedReader

/**
 * Sequence of the lines of [reader], read lazily as it is iterated.
 */
class LineReaderIterable(val reader: BufferedReader) : Sequence<String> {

    class LineIterator(private val reader: BufferedReader) : Iterator<String> {
        private var nextLine: String? = null
        private var done: Boolean = false

        override fun hasNext(): Boolean {
            // Reads only while nothing is buffered; the first null from readLine sets done, which
            // stops further reads.
            if (nextLine == null && !done) {
                nextLine = reader.readLine()
                done = nextLine == null
            }
            return nextLine != null
        }

        override fun next(): String {
            if (!hasNext()) {
                throw NoSuchElementException();
            }
            val line = nextLine
            nextLine = null
            return line!!
        }
    }

    /**
     * Every iterator shares the one reader, so a second pass finds the lines already consumed.
     */
    override fun iterator(): Iterator<String> {
        return LineIterator(reader)
    }
}
