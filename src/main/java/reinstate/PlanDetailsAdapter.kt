/*
 * Rows are built in code, not inflated, with padding and icon size converted from dp by the
 * display density. Each row's class decides its view type and holder, and onBindViewHolder casts
 * the holder back by that same class. The image loader is a function that is called again on every
 * item bind.
 */
package reinstate

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.glide.ImageRequestManager

/**
 * The rows of the plan kept on reinstating: section headers (bold) or plain lines, and features
 * with their icon. The boost options' rows are [boostStart, boostEnd); PlanDetailsDecoration marks
 * them off.
 */
class PlanDetailsAdapter(private val imageLoader: () -> ImageRequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    sealed class Row {
        class Header(val title: String?, val bold: Boolean) : Row()
        class Item(val title: String?, val iconUrl: String?) : Row()
    }

    /**
     * The list is public and mutable, so whoever changes it must also notify the adapter, or
     * RecyclerView keeps showing the old rows.
     */
    val items: MutableList<Row> = mutableListOf()
    /**
     * boostStart and boostEnd form a half-open range of positions read by PlanDetailsDecoration;
     * equal values, such as the default 0 and 0, shade no row.
     */
    var boostStart = 0
    var boostEnd = 0

    override fun getItemCount(): Int = items.size

    /**
     * Any row that is not an Item is treated as a header, so the holder casts in onBindViewHolder
     * always match the row at that position.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is Row.Item) TYPE_ITEM else TYPE_HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // 12 dp in pixels, truncated: at density 2.0 this is 24 px, so item rows get 24 px at the
        // sides and 12 px at the top and bottom.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        return if (viewType == TYPE_ITEM) {
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding / 2, padding, padding / 2)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // The icon is a 24 dp square, which is 36 px at density 1.5.
            val iconSize = (24 * context.resources.displayMetrics.density).toInt()
            row.addView(ImageView(context), LinearLayout.LayoutParams(iconSize, iconSize))
            row.addView(TextView(context).apply { setPadding(padding, 0, 0, 0) })
            ItemHolder(row)
        } else {
            HeaderHolder(TextView(context).apply {
                setPadding(padding, padding, padding, padding / 2)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = items[position]) {
            is Row.Header -> (holder as HeaderHolder).text.apply {
                text = row.title
                setTypeface(null, if (row.bold) Typeface.BOLD else Typeface.NORMAL)
            }
            is Row.Item -> (holder as ItemHolder).let {
                it.text.text = row.title
                // Holders are recycled, so each bind loads the current row's icon into the view
                // again.
                imageLoader().load(row.iconUrl).into(it.icon)
            }
        }
    }

    private class HeaderHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private class ItemHolder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
        /**
         * The children are found by index, so this must match the order onCreateViewHolder adds
         * them in: the image at 0, then the text at 1.
         */
        val icon = row.getChildAt(0) as ImageView
        val text = row.getChildAt(1) as TextView
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }
}
