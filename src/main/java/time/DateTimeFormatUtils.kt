/*
 * Formats a ZonedDateTime with a pattern; an invalid pattern makes ofPattern throw
 * IllegalArgumentException.
 */
package time

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateTimeFormatUtils {
    @JvmStatic
    fun formatPattern(dateTime: ZonedDateTime, pattern: String): String {
        val formatter = DateTimeFormatter.ofPattern(pattern)
        return dateTime.format(formatter)
    }
}
