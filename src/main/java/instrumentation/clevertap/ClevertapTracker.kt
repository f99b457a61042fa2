/*
 * Analytics interface for app rating, rating and button clicks, and clicks identified by a uuid.
 */
package instrumentation.clevertap

import com.google.gson.JsonObject

interface ClevertapTracker {
    fun trackAppRating()
    fun trackRating(rating: String, btnName: String, buttonPosition: String?)
    fun trackRatingClick(rating: String, btnName: String, buttonPosition: String?)
    fun trackButtonClick(label: String?, page: String?)
    fun trackUuidClick(uuid: String, extra: JsonObject?)
}
