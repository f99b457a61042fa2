/*
 * Returns a new HeroWidget renderer on each create() call, all sharing the DiscoverInstrumentation
 * supplied to this factory.
 */
package app.discover.widgets

import com.alsabex.selfcare.noncircles.ui.velrivel.widget.HeroWidget
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import widget.click.WidgetRenderer

class HeroWidgetFactory(val discoverInstrumentation: DiscoverInstrumentation): WidgetFactory {
    override fun create(): WidgetRenderer {
        return HeroWidget(discoverInstrumentation)
    }
}
