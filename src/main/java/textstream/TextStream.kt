/*
 * A closeable source of text that reports to a callback, which may receive null.
 */
package textstream

import java.io.Closeable

interface TextStream : Closeable {
    fun observe(observer: (String?) -> Unit)
}
