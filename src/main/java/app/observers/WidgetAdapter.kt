/*
 * A RecyclerView adapter that shows a list of WidgetData items. Each item's WidgetType ordinal is
 * its view type, and onCreateViewHolder turns that ordinal back into the type to look up a factory
 * in the WidgetMapper. Types without a factory fall back to UnhandledWidgetFactory. The factory's
 * renderer builds the view for the host and stays in the holder, where it binds item data and is
 * released on recycling. Callers that change items must notify the adapter themselves.
 */
package app.observers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.widgets.UnhandledWidgetFactory
import app.widget.WidgetData
import com.alsabex.selfcare.noncircles.ui.velrivel.data.WidgetType
import widget.click.WidgetRenderer
import android.view.View

class WidgetAdapter(
        val widgetMapper: WidgetMapper,
        val host: WidgetHost) : RecyclerView.Adapter<WidgetAdapter.WidgetViewHolder>() {

    val items = mutableListOf<WidgetData<*>>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        val item = items[position].data
        holder.renderer.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        // Reverses getItemViewType, where the view type is an index into WidgetType.values().
        val view = WidgetType.values()[viewType]
        val renderer = (widgetMapper.factories[view] ?: UnhandledWidgetFactory(widgetMapper.discoverInstrumentation)).create()
        return WidgetViewHolder(
                renderer.createView(parent, host), renderer)
    }

    override fun onViewRecycled(holder: WidgetViewHolder) {
        super.onViewRecycled(holder)
        // Releases the renderer before the holder is reused for another item.
        holder.renderer.release()
    }

    class WidgetViewHolder(itemView: View,
            val renderer: WidgetRenderer) : RecyclerView.ViewHolder(itemView)
}
