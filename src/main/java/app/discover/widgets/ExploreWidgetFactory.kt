/*
 * Builds a fresh ExploreWidget renderer per create() call, passing along the
 * DiscoverInstrumentation this factory was given.
 */
package app.discover.widgets

import com.alsabex.selfcare.noncircles.ui.velrivel.widget.ExploreWidget
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import widget.click.WidgetRenderer

class ExploreWidgetFactory(val discoverInstrumentation: DiscoverInstrumentation): WidgetFactory{
    override fun create(): WidgetRenderer {
        return ExploreWidget(discoverInstrumentation)
    }
}
