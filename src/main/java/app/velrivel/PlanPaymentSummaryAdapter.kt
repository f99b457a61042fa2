/*
 * Shows a payment summary as two rows: a header row with the summary's header title, then a
 * bordered card. getItemViewType returns a layout id, onCreateViewHolder inflates that id and
 * picks the holder from the generated binding class, and onBindViewHolder fills the holder from
 * the shared summary field. Inside the card, the first component fills the title row and the
 * remaining components go to a nested vertical list backed by TileAdapter. The card's border
 * radius and colour come from the summary's configurations when they are set, with fixed defaults
 * otherwise.
 */
package app.velrivel

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import app.tile2.TileHorizontalTitleSubtitleComponent
import app.binding.LayoutHeaderBinding
import app.binding.LayoutPlanPaymentSummaryBinding
import logging.Logger2 as AppLogger
import app.animation.ViewUtils
import app.component.BorderedListComponent

/**
 * summary may be null; then the header label is set to null, the card's title row is left as it
 * is, and the nested list gets no adapter because the let block is skipped.
 */
class PlanPaymentSummaryAdapter(var summary: BorderedListComponent?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count is fixed at two, header plus card, whatever summary holds, so a null or empty
     * summary still produces both rows.
     */
    override fun getItemCount(): Int {
        return 2
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                with(holder.binding) {
                    label.text = summary?.header?.getTitle()

                }
            }
            is PaymentViewHolder -> {
                // The first item fills the card's title and subtitle only when it is a
                // TileHorizontalTitleSubtitleComponent; otherwise they keep whatever was bound before.
                if (summary?.components?.firstOrNull() is TileHorizontalTitleSubtitleComponent) {
                    with(holder.binding) {
                        titleText.text = (summary?.components?.first() as TileHorizontalTitleSubtitleComponent).data?.title
                        subtitleText.text = (summary?.components?.first() as TileHorizontalTitleSubtitleComponent).data?.subTitle
                    }
                }

                // The nested list is looked up again on every bind; its vertical
                // LinearLayoutManager was attached once in onCreateViewHolder, and each bind gives
                // it a fresh TileAdapter.
                with(holder.binding.root.findViewById<RecyclerView>(R.id.plan_price_details)) {

                    // The first item is shown in the summary row above, the rest go to the price list
                    summary?.components?.toMutableList()?.let {
                        // Works on a copy so the summary's own list is left untouched. An empty
                        // items list is passed on as it is.
                        if (it.isNotEmpty()) it.removeAt(0)
                        // Example: components [A, B, C] puts A in the title row and hands [B, C]
                        // to TileAdapter; a single component leaves the nested list with an empty
                        // adapter.
                        adapter = TileAdapter(it)
                    }

                }
                val context = holder.binding.root.context
                val item = holder.binding.root.findViewById<View>(R.id.border_item)
                // Any exception while building the border is logged, and the view keeps the
                // background it already had.
                try {
                    val gd = GradientDrawable()
                    gd.shape = GradientDrawable.RECTANGLE
                    // Defaults are a 10 dp radius, a 4 dp stroke and the circlesPrimary colour;
                    // only radius and colour can be overridden.
                    var radius = 10f
                    var strokeWidth = 4
                    var strokeColor = context.resources.getColor(R.color.circlesPrimary)
                    summary?.configurations?.let {
                        // Example: a configured cornerRadius of 0 keeps 10, and 6 gives 6 dp. The
                        // corner radius is only applied inside this block, so with null
                        // configurations the drawable keeps GradientDrawable's default square
                        // corners.
                        radius = if (it.cornerRadius > 0f) it.cornerRadius else radius
                        gd.cornerRadius = ViewUtils.dpToPx(context, radius).toFloat()
                    }
                    summary?.configurations?.let {
                        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
                        // IllegalArgumentException on anything it cannot parse; the catch below
                        // then leaves the border unset.
                        strokeColor = if (it.borderColor != null) Color.parseColor(it.borderColor) else strokeColor
                    }

                    val bgColor = context.resources.getColor(R.color.circlesBG_01)

                    gd.setColor(bgColor)
                    // Stroke width is given in dp and converted to pixels here; the colour is
                    // either the parsed configuration colour or the resource default.
                    gd.setStroke(ViewUtils.dpToPx(context, strokeWidth.toFloat()), strokeColor)
                    item.background = gd
                } catch (ex: Exception) {
                    AppLogger.tree.error(ex)
                }
            }
        }


    }

    /**
     * viewType is the layout id returned by getItemViewType, so it is passed straight to the
     * inflater.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        // Inflate the layout, initialize the View Holder
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)

        // findViewById returns null for a layout without plan_price_details, and the safe call
        // then skips this step.
        binding.root.findViewById<RecyclerView>(R.id.plan_price_details)?.run {
            LinearLayoutManager(parent.context, LinearLayoutManager.VERTICAL, false).also {
                layoutManager = it
            }
        }

        // The holder is chosen by the generated binding class; anything that is not a header
        // binding is cast to the payment summary binding.
        return when (binding) {
            is LayoutHeaderBinding -> HeaderViewHolder(binding)
            else -> PaymentViewHolder(binding as LayoutPlanPaymentSummaryBinding)
        }


    }


    inner class HeaderViewHolder(val binding: LayoutHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    inner class PaymentViewHolder(val binding: LayoutPlanPaymentSummaryBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Position 0 is the header layout and every other position is the payment card; with a count
     * of two, only position 1 reaches the card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            R.layout.layout_header
        } else {
            R.layout.layout_plan_payment_summary
        }
    }

    /** Shows a new payment summary. */
    fun updateList(summary: BorderedListComponent?) {
        // Only the field is replaced; rows already on screen keep their content until they are
        // bound again.
        this.summary = summary
    }
}
