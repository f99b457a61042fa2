/*
 * Subclasses supply log; debug and info forward to it, and isEnabled compares levels by enum
 * order.
 */
package logging2

import org.koin.core.logger.Level

abstract class Logger2(
    var level:Level,
) {
    abstract fun log(level: Level, msg: String)
    fun debug(msg: String) = log(Level.DEBUG, msg)
    fun info(msg: String) = log(Level.INFO, msg)

    fun isEnabled(lvl: Level) = level <= lvl

}
