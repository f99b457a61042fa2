package events

/** Something that happened, handed to each [EventSource.Listener]. */
interface Event
