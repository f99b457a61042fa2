/*
 * Adapts a list of insurance products for a dropdown, showing each product's model below a prompt
 * row. The prompt and the rows both reuse the brand item layout and its title id. Every count,
 * item, id and view method shares the same one-place offset, so they have to change together. Each
 * call inflates a fresh view and ignores convertView.
 */
package app.insurance.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.alsabex.selfcare.id.R
import insurance3.InsuranceProduct

// Position 0 is the "select model" prompt, so list items are shifted by one.
internal class InsuranceModelAdapter(
        context: Context,
        resource: Int,
        val items: List<InsuranceProduct>
) : ArrayAdapter<InsuranceProduct>(context, resource, items) {

    private var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            return createHeaderView(parent)
        }
        return createItemView(position, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            return createHeaderView(parent)
        }
        return createItemView(position, parent)
    }


    override fun getItem(position: Int): InsuranceProduct? {
        return if(position == 0) null else {
            items[position - 1]
        }
    }

    /**
     * Position 0 has no product and reports id 0. Any other position returns its product's id, and
     * a null id throws.
     */
    override fun getItemId(position: Int): Long {
        if(position == 0) {
            return 0
        }
        return getItem(position)?.id!!.toLong()
    }

    override fun getCount(): Int {
        // With 5 products this returns 6, and position 5 maps to items[4].
        return super.getCount() + 1
    }


    private fun createHeaderView(parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.item_insurance_brand_layout, parent, false)
        val label = view.findViewById<TextView>(R.id.item_insurance_brand_title)
        label.text = context.getString(R.string.insurance_select_model)
        // The prompt alone is recolored, which marks it apart from the selectable model rows.
        label.setTextColor(context.resources.getColor(R.color.ncl_toolbar_text_color))
        return view
    }

    private fun createItemView(position: Int, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.item_insurance_brand_layout, parent, false)
        val model = items[position - 1]
        view.findViewById<TextView>(R.id.item_insurance_brand_title).text = model?.model
        return view
    }
}
