/*
 * Produces TextStream instances through a single no-argument method.
 */
package textstream

interface TextStreamFactory {
    fun createStream(): TextStream
}
