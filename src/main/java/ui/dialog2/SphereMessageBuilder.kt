package ui.dialog2

import android.os.Bundle
import app.click.BaseDiscoverDialog

/**
 * Adds only the message text to the base dialog's arguments.
 */
class SphereMessageBuilder :BaseDiscoverDialog.Arguments() {
    var message: String? = null

    /** The dialog title; the same text as titleText. */
    var title: String?
        get() = titleText
        set(value) { titleText = value }

    /** The positive button's label; the same text as positiveText. */
    var positiveButton: String?
        get() = positiveText
        set(value) { positiveText = value }

    /** The negative button's label; the same text as negativeText. */
    var negativeButton: String?
        get() = negativeText
        set(value) { negativeText = value }

    /** Adds these values to the dialog's arguments and result extras. */
    fun extras(bundle: Bundle) {
        extras.putAll(bundle)
    }

    /** Values handed back in the dialog's result extras after a button click. */
    fun addPostClickExtra(bundle: Bundle) {
        extras.putAll(bundle)
    }
}
