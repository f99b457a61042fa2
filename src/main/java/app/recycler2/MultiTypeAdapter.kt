/*
 * Delegates each item to one of several ViewTypeAdapters and uses that delegate's position in the
 * constructor list as the view type, so one index chooses who creates, binds and unbinds the
 * holder.
 */
package app.recycler2

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class MultiTypeAdapter constructor(
        vararg adapters: ViewTypeAdapter<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var state = AdaptersState(adapters.toList() as List<ViewTypeAdapter<Any>>, listOf())

    /** The adapters and the items they currently show. */
    val adaptersState: AdaptersState get() = state

    /**
     * Replaces the whole state, discarding the cached adapter indexes, and redraws every item.
     */
    fun setData(data: List<Any>) {
        state = AdaptersState(state.adapters, data)
        notifyDataSetChanged()
    }

    /** The adapter that binds items of this view type. */
    fun delegateFor(viewType: Int): ViewTypeAdapter<Any> = state.getAdapter(viewType)

    override fun getItemCount(): Int {
        return state.data.size
    }

    /**
     * For example, with delegates (A, B) and an item only B accepts, the view type is 1 and
     * onCreateViewHolder uses adapters[1].
     */
    override fun getItemViewType(position: Int): Int {
        return state.findAdapterIndex(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapterIndex = state.findAdapterIndex(position)
        state.getAdapter(adapterIndex).bindViewHolder(holder, state.data, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return state.adapters[viewType].createViewHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        state.getAdapter(holder.itemViewType).unbindViewHolder(holder)
    }
}
