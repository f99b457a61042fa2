package app.output.impl

import app.bytes.ByteStore
import app.output.Output
import java.io.BufferedOutputStream

/** Writes through a buffer of bufferSize bytes into the given store. */
class BufferedOutput(val store: ByteStore, bufferSize: Int) : BufferedOutputStream(store, bufferSize), Output
