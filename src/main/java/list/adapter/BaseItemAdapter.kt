package list.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.Adapter] base class for presenting List data in a [RecyclerView]
 * @param T1 Generic data type
 * @param T2 Generic [RecyclerView.ViewHolder] type
 */
abstract class BaseItemAdapter<T1, T2 : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<T2>() {

    /**
     * Data source
     */
    var items: List<T1> = listOf()

    /**
     * @see [RecyclerView.Adapter.getItemCount]
     */
    override fun getItemCount(): Int = items.size
}
