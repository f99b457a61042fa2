/*
 * Creates a new CarouselWidget renderer on every create() call, each one handed the same
 * DiscoverInstrumentation held by this factory.
 */
package app.discover.widgets

import com.alsabex.selfcare.noncircles.ui.velrivel.widget.carouselwidget.CarouselWidget
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import widget.click.WidgetRenderer

class CarouselWidgetFactory(val discoverInstrumentation: DiscoverInstrumentation) : WidgetFactory {
    override fun create(): WidgetRenderer {
        return CarouselWidget(discoverInstrumentation)
    }
}
