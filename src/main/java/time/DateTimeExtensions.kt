package time

import java.time.Instant
import java.time.ZonedDateTime

/**
 * Top-level forms of the date helpers, as the screens call them.
 */
fun formatPattern(dateTime: ZonedDateTime, pattern: String): String =
    DateTimeFormatUtils.formatPattern(dateTime, pattern)

/** The instant in the device's time zone. */
fun Instant.toSystemZonedDateTime(): ZonedDateTime = DateTimeUtils.toZonedDateTime(this)

@JvmName("toSystemZonedDateTimeOf")
fun toSystemZonedDateTime(instant: Instant): ZonedDateTime = instant.toSystemZonedDateTime()

/** The date-time written with a DateTimeFormatter pattern, for example "EEE" for "Mon". */
fun ZonedDateTime.toString(pattern: String): String = DateTimeFormatUtils.formatPattern(this, pattern)
