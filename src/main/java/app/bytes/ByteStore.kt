package app.bytes

import java.io.ByteArrayOutputStream

/** An in-memory store of the bytes written to it. */
class ByteStore : ByteArrayOutputStream()
