package quilt

/**
 * A store of boolean flags by key: readFlag reads a flag (or the given default), writeFlag writes it.
 */
abstract class BooleanFlagStore {
    abstract fun readFlag(key: String, default: Boolean): Boolean

    abstract fun writeFlag(key: String, value: Boolean)

    fun getBoolean(key: String, default: Boolean): Boolean = readFlag(key, default)

    fun setBoolean(key: String, value: Boolean) = writeFlag(key, value)
}
