/*
 * Gson maps JSON keys onto these fields through SerializedName. Gson sets fields by reflection, so
 * a missing key can leave even a non-null Kotlin field null.
 */
package app.orderhistory

import com.google.gson.annotations.SerializedName
import java.time.Instant

/**
 * Order history, split into past and upcoming events, using the keys in the SerializedName annotations.
 */
data class OrderHistory(
    @SerializedName("past_events")
    val pastEvents: List<Order>,

    @SerializedName("upcoming_events")
    val upcomingEvents: List<Order>
) {
    /**
     * Only eventDate is typed as an Instant. The display date and purchase date stay plain
     * strings, and images and ticket URLs are nullable lists.
     */
    data class Order(
        @SerializedName("event_id")
        val eventId: String,
        @SerializedName("event_title")
        val eventTitle: String,
        @SerializedName("event_image")
        val eventImg: List<String>?,
        @SerializedName("event_date")
        val eventDate: Instant,
        @SerializedName("event_display_date")
        val eventDisplayDate: String,
        @SerializedName("seat")
        val seat: String?,
        @SerializedName("ticket_url")
        val ticketUrl: List<String>?,
        @SerializedName("purchase_date")
        val purchaseDate: String
    )
}
