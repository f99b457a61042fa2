/*
 * Logger2 that discards every message; its level is fixed at ERROR.
 */
package logging2

import org.koin.core.logger.Level

class NoOpLogger() : Logger2(Level.ERROR){
    override fun log(level: Level, msg: String) {
        //do nothing
    }
}
