package ui.dialog2

import app.click.BaseDiscoverDialog

/**
 * Adds only the message text to the base dialog's arguments.
 */
class SphereMessageBuilder :BaseDiscoverDialog.Arguments() {
    var message: String? = null
}
