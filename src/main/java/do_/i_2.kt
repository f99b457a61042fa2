package do_

/**
 * A store of boolean flags by key: a reads a flag (or the given default), f writes it.
 */
abstract class i_2 {
    abstract fun a(key: String, default: Boolean): Boolean

    abstract fun f(key: String, value: Boolean)

    fun getBoolean(key: String, default: Boolean): Boolean = a(key, default)

    fun setBoolean(key: String, value: Boolean) = f(key, value)
}
