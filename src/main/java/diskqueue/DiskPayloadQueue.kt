package diskqueue

import app.instrumentation.TelleLinErrorHandler
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * A queue of T kept in a [PayloadFile]; [converter] turns each entry into bytes and back.
 */
class DiskPayloadQueue<T>(val file: PayloadFile, private val converter: TelleLinErrorHandler.Converter) {

    @Throws(IOException::class)
    fun add(entry: T) {
        val bytes = ByteArrayOutputStream()
        converter.write(entry as Any, bytes)
        file.add(bytes.toByteArray())
    }

    /** Reads up to [max] entries from the head; they stay queued until removed from [file]. */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun peek(max: Int): List<T> = file.read(max).map { converter.read(it) as T }

    override fun toString(): String = "DiskPayloadQueue[$file]"
}
