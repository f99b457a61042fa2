package logging

import timber.log.Timber

/**
 * Logging front of the app over Timber: messages reach whatever trees the application planted.
 * Messages are printf-style formats with their arguments.
 */
object Logger {

    open class Tree(private val tag: String?) {
        private fun timber(): Timber.Tree = if (tag != null) Timber.tag(tag) else Timber.asTree()

        fun verbose(message: String?, vararg args: Any?) = timber().v(message, *args)
        fun debug(message: String?, vararg args: Any?) = timber().d(message, *args)
        fun info(message: String?, vararg args: Any?) = timber().i(message, *args)
        fun warn(message: String?, vararg args: Any?) = timber().w(message, *args)
        fun error(message: String?, vararg args: Any?) = timber().e(message, *args)
        fun error(t: Throwable?) = timber().e(t)
        fun error(t: Throwable?, message: String?, vararg args: Any?) = timber().e(t, message, *args)
        fun log(message: String?, vararg args: Any?) = debug(message, *args)
    }

    @JvmField
    val DEFAULT = Tree(null)

    @JvmField
    val tree = DEFAULT

    @JvmField
    val instance = DEFAULT

    @JvmField
    val shared = DEFAULT

    @JvmStatic
    fun tag(tag: String): Tree = Tree(tag)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = DEFAULT.debug(message, *args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = DEFAULT.info(message, *args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = DEFAULT.warn(message, *args)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = DEFAULT.log(message, *args)
}
