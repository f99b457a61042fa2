/*
 * Renders a list of HelpResponse.Item entries as FAQ rows, each inflated from
 * SupportFaqBindingBase into a DynamicFaqViewHolder. Binding shows the item's title when it is
 * non-null. It gives the row container a HelpItemClickListener that receives the adapter, the item
 * and the holder. The onItemClick callback is exposed to Java as a plain field.
 */
package app.help2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SupportFaqBindingBase
import app.ui.BaseViewHolder
import com.alsabex.selfcare.help.data.HelpResponse
import com.alsabex.selfcare.id.R

class DynamicFaqAdapter(@JvmField val onItemClick: (sectionItem: Any, position: Int) -> Unit, private val items: List<HelpResponse.Item>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: SupportFaqBindingBase = SupportFaqBindingBase.inflate(inflater, parent, false)
        return DynamicFaqViewHolder(view)
    }

    /**
     * Every position reports the same view type, so onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.layout_dynamic_faq_item
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as BaseViewHolder<Any>).bind(items.get(position), position)
    }

    inner class DynamicFaqViewHolder(binding: SupportFaqBindingBase): BaseViewHolder<Any>(binding) {

        override fun bind(sectionItem: Any, position: Int) {
            with((sectionItem as HelpResponse.Item)) {
                // A null title leaves whatever text the recycled row already held.
                title?.let {
                    (binding as SupportFaqBindingBase).faqText.text = it
                }
                (binding as SupportFaqBindingBase).faqContainer.setOnClickListener(
                    HelpItemClickListener(
                        this@DynamicFaqAdapter,
                        this,
                        this@DynamicFaqViewHolder
                    )
                )
            }
        }

    }
}
