package app.observers3

import app.events2.EventHandler

/**
 * A dashboard card; its action listener receives the events (deep links and the like) the card raises.
 */
interface Card {

    interface CardActionListener : EventHandler
}
