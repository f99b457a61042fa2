/*
 * Supplies UnhandledWidget renderers, a fresh one per create() call, each sharing the
 * DiscoverInstrumentation held by this factory.
 */
package app.discover.widgets

import com.alsabex.selfcare.noncircles.ui.velrivel.widget.UnhandledWidget
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import widget.click.WidgetRenderer

class UnhandledWidgetFactory(val discoverInstrumentation: DiscoverInstrumentation): WidgetFactory {
    override fun create(): WidgetRenderer {
        return UnhandledWidget(discoverInstrumentation)
    }
}
