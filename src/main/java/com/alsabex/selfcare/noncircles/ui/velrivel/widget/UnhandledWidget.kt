/*
 * Fallback widget for unknown types. It inflates a layout with a single TextView and, on bind,
 * fills it with the unhandled-widget string followed by the data's type.
 */
package com.alsabex.selfcare.noncircles.ui.velrivel.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import app.widget2.WidgetModel

class UnhandledWidget(discoverInstrumentation: DiscoverInstrumentation) : BaseWidget(discoverInstrumentation) {

    private lateinit var textView: TextView

    override fun createView(viewGroup: ViewGroup): View {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.item_widget_unhandled, viewGroup, false)
        textView = view.findViewById(R.id.tv_widget_type)
        return view
    }

    override fun bind(widgetData: WidgetModel<*>?) {
        textView.visibility = View.GONE
        // A null widgetData makes the appended type the text "null".
        textView.text = getContext().getString(R.string.unhandled_widget_text) + widgetData?.type
    }


}
