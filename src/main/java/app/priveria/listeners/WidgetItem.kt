/*
 * Carries one widget entry's texts, link, action and position; position stays -1 until assigned.
 */
package app.priveria.listeners

import app.click.BaseDiscoverDialog
import com.alsabex.api.model.common.Action

class WidgetItem : BaseDiscoverDialog.Arguments() {
    var title: CharSequence? = null
    var subtitle: String? = null
    var url: String? = null
    var action: Action? = null
    var position = -1
}
