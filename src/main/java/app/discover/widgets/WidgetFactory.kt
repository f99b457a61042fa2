/*
 * Contract for objects that build a WidgetRenderer on each create() call.
 */
package app.discover.widgets

import widget.click.WidgetRenderer

interface WidgetFactory {
    fun create(): WidgetRenderer
}
