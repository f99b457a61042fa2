/*
 * Holds one event card's display fields; only isLiked can change after creation.
 */
package app.events

data class EventCard(
        val id: String,
        val imageBg: String?,
        val deepLink: String,
        val title: String,
        val dateString: String?,
        var isLiked: Boolean
)
