/*
 * Holds the settings for a rotating file log and turns them into a RollingFileTree. build joins
 * dir and filename into one path, makes a fresh NamedLogger at Level.ALL, gives it a FileHandler
 * that rotates across fileLimit files of sizeLimit bytes and formats with MessageOnlyFormatter,
 * and detaches it from parent handlers. The builder's vars can be changed freely before build;
 * equals, hashCode and toString all cover the same six fields.
 */
package logging

import app.logging2.MessageOnlyFormatter
import java.io.IOException
import java.util.Objects
import java.util.logging.FileHandler
import java.util.logging.Level

class RollingFileBuilder(
    var filename: String = "ccl%g.log",
    var dir: String? = null,
    var priority: Int = 0,
    var sizeLimit: Int = 500000,
    var fileLimit: Int = 3,
    var appendToFile: Boolean = true,
) {

    /**
     * Throws NullPointerException when dir is null, and IOException when FileHandler cannot open
     * the target file.
     */
    @Throws(NullPointerException::class, IOException::class)
    fun build() : RollingFileTree {
        val dir: String = Objects.requireNonNull<String>(dir, "Dir cannot be null")

        // Joins the trimmed parts so that exactly one '/' separates them
        val builder = StringBuilder()
        // Records whether the segment just appended ended in '/', so the next segment knows
        // whether it still needs a separator.
        var endsWithSlash = false
        for (part in arrayOf(dir, filename)) {
            val segment = part.trim { it <= ' ' }
            // The first part is appended untrimmed of slashes, and even when it is empty.
            if (builder.isEmpty()) {
                builder.append(segment)
            } else {
                if (segment.isEmpty()) continue
                // Example: dir " logs/ " and filename "/ccl%g.log" give "logs/", then the leading
                // '/' is dropped to give "logs/ccl%g.log"; a bare "/" adds nothing.
                if (endsWithSlash) {
                    if (segment.startsWith("/")) {
                        if (segment.length > 1) {
                            builder.append(segment.substring(1))
                        }
                    } else {
                        builder.append(segment)
                    }
                } else if (segment.startsWith("/")) {
                    builder.append(segment)
                } else {
                    builder.append("/")
                    builder.append(segment)
                }
            }
            endsWithSlash = segment.endsWith("/")
        }
        val combinedPath = builder.toString()
        val logger = NamedLogger("RollingFileBuilder")
        // Level.ALL passes every record to the handler, so the choice of what to write stays with
        // RollingFileTree.
        logger.level = Level.ALL

        val handler = if (logger.handlers.isEmpty()) {
            val h = FileHandler(combinedPath, sizeLimit, fileLimit, appendToFile)
            val formatter = MessageOnlyFormatter()
            h.formatter = formatter
            logger.addHandler(h)
            h
        } else {
            val h = logger.handlers[0] as FileHandler
            h
        }

        // Without this, each record would also reach the root logger's handlers, such as the
        // console.
        logger.useParentHandlers = false
        return RollingFileTree(priority, logger, handler, combinedPath, fileLimit)
    }

    /**
     * Two builders are equal only when all six settings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RollingFileBuilder) return false

        if (filename != other.filename) return false
        if (dir != other.dir) return false
        if (priority != other.priority) return false
        if (sizeLimit != other.sizeLimit) return false
        if (fileLimit != other.fileLimit) return false
        if (appendToFile != other.appendToFile) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filename.hashCode()
        result = 31 * result + (dir?.hashCode() ?: 0)
        result = 31 * result + priority
        result = 31 * result + sizeLimit
        result = 31 * result + fileLimit
        result = 31 * result + (if (appendToFile) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Builder(" +
                "filename=$filename, " +
                "dir=$dir, " +
                "priority=$priority, " +
                "sizeLimit=$sizeLimit, " +
                "fileLimit=$fileLimit, " +
                "appendToFile=$appendToFile)"
    }
}
