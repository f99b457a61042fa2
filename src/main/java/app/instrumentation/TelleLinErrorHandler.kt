package app.instrumentation

import java.io.OutputStream

/**
 * Holds the converter a disk queue uses to turn its entries into bytes and back.
 */
interface TelleLinErrorHandler {
    interface Converter {
        fun write(value: Any, sink: OutputStream)

        fun read(source: ByteArray): Any
    }
}
