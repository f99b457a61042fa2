package flags

/**
 * The flags known to the app.
 */
object FlagRegistry {
    @JvmField
    val defaultFlag: Flag<*> = Flag<Any>()

    @JvmField
    val longFlag: Flag<Long> = Flag<Long>()
}
