/*
 * Formats java.util.logging records as their raw message alone, without level, time, parameter
 * substitution or an added newline.
 */
package app.logging2

import java.util.logging.Formatter
import java.util.logging.LogRecord

internal class MessageOnlyFormatter : Formatter() {
    override fun format(record: LogRecord): String =
        record.message
}
