/*
 * Holds the given Application and a new reentrant read-write lock, both set once in init and
 * read-only afterwards.
 */
package app.context

import android.app.Application
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock

class AppContextHolder(context: Application) {

    val application: Application
    val lock: ReadWriteLock

    init {
        application = context
        lock = ReentrantReadWriteLock()
    }
}
