/*
 * Shows product variants as a list of buttons, each labelled with its variant name. A click on a
 * button goes to ProgressClickListener along with the adapter, the holder and the item. The row at
 * selectedIndex is marked selected and gets blue text, and every other row gets grey. For example,
 * with three variants and selectedIndex 0, row 0 is blue and rows 1 and 2 are grey.
 */
package app.shop.entertainer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.loyalty.badges.ProgressClickListener
import app.purchase.EntertainerResponse.VariantsItem
import com.alsabex.selfcare.id.R

class EntertainerVariantsAdapter(
    variants: List<VariantsItem?>?,
    val listener: VariantClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as null and is replaced by the init block further down. Declaration order puts that
     * block after this initializer, so the constructor list is the one kept.
     */
    var variants: List<VariantsItem?>? = null
    lateinit var context: Context
    val productId = "068ee69f-e4e1-47db-92c6-f7e91ae7d888"
    /**
     * Defaults to the first row.
     */
    var selectedIndex = 0
    override fun getItemCount(): Int {
        return variants?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val priceHolder = holder as EntertainerVariantViewHolder
        // The model is null when the list entry is null, and the button then shows empty text.
        val model = variants?.get(position)
        priceHolder.itemView.findViewById<Button>(R.id.tvVariants).text = model?.name

        priceHolder.itemView.findViewById<Button>(R.id.tvVariants).setOnClickListener(
            ProgressClickListener(this, priceHolder, model, 1)
        )
        // Both the selected state and the text colour are set on every bind, so recycled rows do
        // not keep an old highlight.
        priceHolder.itemView.isSelected = selectedIndex == position
        if (priceHolder.itemView.isSelected) {
            priceHolder.itemView.findViewById<Button>(R.id.tvVariants)
                .setTextColor(context.resources.getColor(R.color.blue))
        } else {
            priceHolder.itemView.findViewById<Button>(R.id.tvVariants)
                .setTextColor(context.resources.getColor(R.color.grey))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val variantsView = LayoutInflater.from(parent.context)
            .inflate(R.layout.shop_variants_row, parent, false)
        // The holder wraps this Button, so itemView is the Button and
        // findViewById(R.id.tvVariants) on it returns the Button itself.
        val view = variantsView.findViewById<Button>(R.id.tvVariants)
        // Clearing the transformation shows variant names in their own casing rather than a
        // theme's all-caps.
        view.transformationMethod = null
        // onBindViewHolder reads this lateinit context for colours, and it is safe because
        // creation always runs before binding.
        context = parent.context


        return EntertainerVariantViewHolder(view, listener)
    }

    inner class EntertainerVariantViewHolder(view: View, val listener: VariantClickListener) :
        RecyclerView.ViewHolder(view)

    /**
     * A null constructor list leaves variants null, and getItemCount then reports 0.
     */
    init {
        if (variants != null) {
            this.variants = variants
        }
    }
}
