package app.events

/**
 * Opens an event from a card: by deep link, or (with an empty link) by title and date.
 */
interface EventCardCallback {
    fun openEvent(deeplink: String, title: String, subtitle: String, date: String)
}
