/*
 * Binds a fixed list of explore widget components to rows inflated from a single layout. Each row
 * shows an icon loaded from the component's icon string, with the events icon as a placeholder,
 * and the component's title. A tap on a row passes that row's component to the listener.
 */
package app.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import images.ImageLoader
import app.widget2.ExploreComponentData
import app.widget2.WidgetModel
import com.alsabex.selfcare.id.R

class ExploreAdapter(
    private val items: List<WidgetModel.WidgetComponentModel<ExploreComponentData>>,
    @JvmField val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: WidgetModel.WidgetComponentModel<ExploreComponentData>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_explore_widget, parent, false)
        return ExploreViewHolder(v)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only ExploreViewHolder instances.
        val vh = holder as ExploreViewHolder
        val item = items[position]
        
        ImageLoader.with(vh.icon).loadString(item?.data?.icon).placeholder(R.drawable.events_icon).into(vh.icon)
        
        vh.title.text = item?.data?.title

        // The listener is set again on each bind so that a recycled row reports the item it
        // currently shows.
        vh.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    inner class ExploreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once per holder and reused on every bind.
         */
        val icon: ImageView = view.findViewById(R.id.ivExploreIcon)
        val title: TextView = view.findViewById(R.id.tvExploreTitle)
    }
}
