/*
 * Hosts a PGView inside the widget feed. createView builds the PGView from the widget host, which
 * must also be a ComponentCallbacks or the cast throws. It then inflates the PGView's layout and
 * lets the PGView find its views. bind ignores the widget data and only refreshes the PGView.
 */
package com.alsabex.selfcare.noncircles.ui.velrivel.widget

import android.content.ComponentCallbacks
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import com.alsabex.selfcare.v2.ecosystem.pg.view.PGView
import java.util.ArrayList
import app.widget2.WidgetModel

class PollingGameWidget(discoverInstrumentation: DiscoverInstrumentation) : BaseWidget(discoverInstrumentation) {

    private val disposer = ArrayList<Any?>()

    lateinit var pgView: PGView;
    override fun createView(parent: ViewGroup): View {
        pgView = PGView(parent.context, getWidgetHost() as ComponentCallbacks, getWidgetHost())
        val view = (LayoutInflater.from(parent.context).inflate(pgView.layoutId, parent, false))
        pgView.findAndInitViews(view)
        return view
    }

    override fun bind(widgetData: WidgetModel<*>?) {
        pgView.refresh();
    }
}
