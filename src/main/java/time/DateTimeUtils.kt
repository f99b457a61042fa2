/*
 * Converts an Instant to a ZonedDateTime in a named zone, or in the system default zone when none
 * is given.
 */
package time

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

object DateTimeUtils {
    @JvmStatic
    fun toZonedDateTime(instant: Instant, timeZone: String? = null): ZonedDateTime {
        val zoneId = if (timeZone == null) {
            ZoneId.systemDefault()
        } else {
            // A zone ID such as "Europe/Paris" resolves, while an unknown ID such as "Mars" makes
            // ZoneId.of throw DateTimeException.
            ZoneId.of(timeZone)
        }

        return ZonedDateTime.ofInstant(instant, zoneId)
    }
}
