package app.orderhistory

import com.google.gson.annotations.SerializedName as b_2
import java.time.Instant

/**
 * Order history, split into past and upcoming events, using the keys in the b_2 annotations.
 */
data class OrderHistory(
    @b_2("past_events")
    val pastEvents: List<Order>,

    @b_2("upcoming_events")
    val upcomingEvents: List<Order>
) {
    /**
     * A single order. The image list, seat and ticket URLs may be null.
     */
    data class Order(
        @b_2("event_id")
        val eventId: String,
        @b_2("event_title")
        val eventTitle: String,
        @b_2("event_image")
        val eventImg: List<String>?,
        @b_2("event_date")
        val eventDate: Instant,
        @b_2("event_display_date")
        val eventDisplayDate: String,
        @b_2("seat")
        val seat: String?,
        @b_2("ticket_url")
        val ticketUrl: List<String>?,
        @b_2("purchase_date")
        val purchaseDate: String
    )
}
