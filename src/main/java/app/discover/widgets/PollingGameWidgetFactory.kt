/*
 * Creates a new PollingGameWidget renderer on every create() call, handing each one the
 * DiscoverInstrumentation held by this factory.
 */
package app.discover.widgets

import com.alsabex.selfcare.noncircles.ui.velrivel.widget.PollingGameWidget
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import widget.click.WidgetRenderer

class PollingGameWidgetFactory(val discoverInstrumentation: DiscoverInstrumentation): WidgetFactory {
    override fun create(): WidgetRenderer {
        return PollingGameWidget(discoverInstrumentation)
    }
}
