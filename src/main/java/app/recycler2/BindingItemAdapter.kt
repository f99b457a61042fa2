/*
 * Base for adapters that inflate one layout per item type into a ViewBinding and bind items
 * through it. createViewHolder always yields a BindingViewHolder, which bindViewHolder casts back
 * before calling bindItem; after binding, items that implement AnalyticsProvider are reported as
 * impressions.
 */
package app.recycler2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.analytics3.AnalyticsProvider

import com.alsabex.instrumentation.clevertap.ClevertapUtils

/**
 * Inflates the layout into a view binding and binds the items that isForItem accepts.
 */
abstract class BindingItemAdapter : ViewTypeAdapter<Any> {

    abstract fun getLayoutId(): Int

    abstract fun isForItem(item: Any): Boolean

    final override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return isForItem(items[position])
    }

    abstract fun createBinding(view: View): ViewBinding

    final override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates without attaching to parent, since RecyclerView attaches item views itself.
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        val binding = createBinding(itemView)
        return ItemViewHolder.BindingViewHolder(binding)
    }

    abstract fun bindItem(holder: ItemViewHolder, item: Any, position: Int)

    final override fun bindViewHolder(holder: RecyclerView.ViewHolder, items: List<Any>, position: Int) {
        // isForItem must accept only items that bindItem can take, or bindItem fails later.
        val item = items[position]
        // The cast holds because createViewHolder above is final and returns only
        // BindingViewHolder.
        bindItem(holder as ItemViewHolder.BindingViewHolder, item, position)
        // Runs on every bind, so an item scrolled back into view is reported again.
        if(item is AnalyticsProvider){
            ClevertapUtils.trackImpression(item)
        }
    }

    override fun unbindViewHolder(holder: RecyclerView.ViewHolder) {}
}
