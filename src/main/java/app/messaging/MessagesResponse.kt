package app.messaging

/** The messages fetched from the back end. */
class MessagesResponse(@JvmField val messages: List<Any?>)
