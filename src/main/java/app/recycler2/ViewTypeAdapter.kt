/*
 * Contract for one delegate of MultiTypeAdapter: it claims positions through isForViewType, then
 * creates, binds and unbinds their holders.
 */
package app.recycler2

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

interface ViewTypeAdapter<T> {

    fun isForViewType(items: List<T>, position: Int): Boolean

    fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun bindViewHolder(holder: RecyclerView.ViewHolder, items: List<T>, position: Int)

    fun unbindViewHolder(holder: RecyclerView.ViewHolder)
}
