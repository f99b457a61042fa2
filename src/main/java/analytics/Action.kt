package analytics

/**
 * Analytics actions a card reports; the constant's name is sent as the event's action.
 */
enum class Action {
    menu_used,
    button_pressed
}
