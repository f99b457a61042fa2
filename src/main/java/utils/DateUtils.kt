package utils

import app.animation.AppUtils
import java.util.Date

/**
 * Dates as the screens show them.
 */
object DateUtils {
    /** Day, month name and year, e.g. "05 March 2024". */
    @JvmStatic
    fun getDateString(date: Date): String = AppUtils.formatDate(date)

    /** ISO 8601 in UTC, as the API takes dates, e.g. "2024-03-05T00:00:00.000Z". */
    @JvmStatic
    fun getStringByDate(date: Date): String = app.http.request.ApiParsers.formatDate(date)
}
