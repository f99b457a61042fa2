/*
 * Turns Timber log calls into entries written through a java.util.logging Logger. Only warnings
 * and above, or calls whose tag starts with "Watchman-", are written. Each entry comes from
 * LogEntries.buildLogEntry; priority 15 carries JSON that is parsed and nested, other priorities
 * store the message under the tag. A throwable adds a second entry holding its stack trace.
 */
package logging

import android.util.Log
import app.logging2.LogEntries
import timber.log.Timber
import java.util.logging.FileHandler
import java.util.logging.Level
import java.util.logging.Logger

class RollingFileTree(
    priority: Int,
    private val logger: Logger,
    handler: FileHandler,
    @JvmField val path: String,
    @JvmField val fileLimit: Int,
) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // ERROR maps to SEVERE and 15 to INFO; all others, WARN included, map to FINEST.
        val logLevel = when (priority) {
            Log.ERROR -> {
                Level.SEVERE
            }
            // Custom priority whose message is a JSON payload stored under "network"
            15 -> {
                Level.INFO
            }
            else -> {
                Level.FINEST
            }
        }
        // Priority 15 is above Log.WARN, so network entries always pass; a DEBUG call tagged
        // "Watchman-sync" passes through the tag check.
        val shouldLog = priority >= Log.WARN || tag?.startsWith("Watchman-") == true
        if (shouldLog) {
            if (priority != 15) {
                // A null or blank tag becomes the key "Unknown".
                val tag = if (tag.isNullOrBlank()) "Unknown" else tag
                val logEntry = LogEntries.buildLogEntry(priority)
                logEntry.addProperty(tag, message)
                logger.log(logLevel, "$logEntry\n")
            } else {
                val logEntry = LogEntries.buildLogEntry(priority)
                val element = LogEntries.json.parse(message)
                logEntry.add("network", element.asJsonObject)
                logger.log(logLevel, "$logEntry\n")
            }

            // The stack trace goes to standard error as well as into its own log entry.
            throwable?.let {
                val logEntryThrowable = LogEntries.buildLogEntry(priority)
                it.printStackTrace()
                logEntryThrowable.addProperty("exception", it.stackTraceToString())
                logger.log(logLevel, "$logEntryThrowable\n")
            }
        }
    }
}
