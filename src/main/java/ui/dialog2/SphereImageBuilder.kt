/*
 * Arguments for SphereImageDialog: a message, an image resource where -1 means none, and title,
 * which reads and writes titleText.
 */
package ui.dialog2

import app.click.BaseDiscoverDialog

class SphereImageBuilder :BaseDiscoverDialog.Arguments() {
    var message: CharSequence? = null
    var imageRes: Int = -1
    var title: String?
        get() = titleText
        set(value) { titleText = value }
}
