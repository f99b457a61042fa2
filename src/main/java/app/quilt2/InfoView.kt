/*
 * Shows a TileElevatedCardDetailListComponent's detail rows in a RecyclerView. Each bind sets a
 * new layout manager and a new DetailAdapter, hands it the rows, and notifies it, since setting
 * items alone does not refresh the list.
 */
package app.quilt2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.IActionTypeController
import com.alsabex.selfcare.id.R
import app.tile2.TileComponent
import app.tile2.TileElevatedCardDetailListComponent
import android.view.LayoutInflater

class InfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : FrameLayout(context, null, defStyleAttr), BalanceItemView {

    private val recyclerView: RecyclerView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_quilt_component_elevated_card_list, this, true)
        recyclerView = findViewById(R.id.widget_list) as RecyclerView
    }

    override fun bind(component: TileComponent?, actionTypeController: IActionTypeController) {
        val listComponent = component as TileElevatedCardDetailListComponent
        // A new adapter is made for every bind, so no rows carry over from an earlier component.
        val detailAdapter = DetailAdapter(actionTypeController)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = detailAdapter
        // With null data or null details, the list is shown empty.
        val list = listComponent.data?.details ?: emptyList()
        detailAdapter.items = list
        detailAdapter.notifyDataSetChanged()
    }

    fun getDetail(): RecyclerView {
        return recyclerView
    }

}
