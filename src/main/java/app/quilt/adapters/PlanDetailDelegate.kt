/*
 * Binds a TelcoAlertCard into the plan-detail layout: isForItem claims the card, createBinding
 * wraps the inflated view, and bindItem copies the card's text into it and shows or hides each
 * optional row.
 */
package app.quilt.adapters

import android.view.View
import androidx.core.content.ContextCompat
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.TelcoAlertCard
import app.ui.binding.PlanDetailBinding
import com.alsabex.selfcare.id.R
import quilt2.QuiltDataSource

class PlanDetailDelegate(val quiltDataSource: QuiltDataSource) : BindingItemAdapter() {
    override fun getLayoutId(): Int = R.layout.quilt_comp_plan_detail

    override fun createBinding(view: View) = PlanDetailBinding.bind(view)

    override fun isForItem(item: Any): Boolean = item is TelcoAlertCard

    override fun bindItem(vh: ItemViewHolder, item: Any, position: Int) {
        vh as ItemViewHolder.BindingViewHolder
        item as TelcoAlertCard
        // A card with null data leaves every view as it is.
        item.data?.let { data ->
            with(vh.binding) {
                this as PlanDetailBinding
                title.text = data.title
                detail.text = data.detail
                description.text = data.description
                // Each optional row sets visibility in both branches, so a recycled holder does
                // not keep a row shown for an earlier card; an empty string still counts as
                // present.
                data.subtitle?.let {
                    subtitle.text = it
                    subtitle.setVisibility(View.VISIBLE)
                } ?: kotlin.run { subtitle.setVisibility(View.GONE) }

                data.labelTitle?.let {
                    labelTitle.text = it
                    // The label's presence toggles the whole labelContainer, not just the
                    // labelTitle text.
                    labelContainer.setVisibility(View.VISIBLE)
                } ?: kotlin.run { labelContainer.setVisibility(View.GONE) }

                // A missing alertType falls back to R.color.uiErr; this is a colour resource id,
                // resolved against the holder's context only when subdetail is shown.
                val color = data.alertType?.colorResource ?: R.color.uiErr

                data.subdetail?.let { subdetailstr ->
                    subdetail.text = subdetailstr
                    subdetail.setTextColor(ContextCompat.getColor(vh.context, color))
                    subdetail.setVisibility(View.VISIBLE)
                } ?: kotlin.run { subdetail.setVisibility(View.GONE) }
            }
        }
    }
}
