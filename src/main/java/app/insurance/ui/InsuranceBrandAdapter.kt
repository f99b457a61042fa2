/*
 * Adapts a list of insurance products for a dropdown, showing each product's brand below a prompt
 * row. getCount, getItem, getItemId and both view methods all apply the same one-place offset, so
 * a change to one must be mirrored in the others. Every call inflates a new view, and convertView
 * is never reused.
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

// Position 0 is the "select brand" prompt, so list items are shifted by one.
internal class InsuranceBrandAdapter(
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


    /**
     * With 3 products the count is 4: position 0 gives null, and position 3 gives items[2].
     */
    override fun getItem(position: Int): InsuranceProduct? {
        return if(position == 0) null else {
            items[position - 1]
        }
    }

    override fun getItemId(position: Int): Long {
        if(position == 0) {
            return 0
        }
        // Returns the product's id as a Long. A product whose id is null throws here.
        return getItem(position)?.id!!.toLong()
    }

    override fun getCount(): Int {
        // super.getCount() is the size of items, which was handed to ArrayAdapter, so this adds
        // one slot for the prompt.
        return super.getCount() + 1
    }


    private fun createHeaderView(parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.item_insurance_brand_layout, parent, false)
        val label = view.findViewById<TextView>(R.id.item_insurance_brand_title)
        label.text = context.getString(R.string.insurance_select_brand)
        // Only the prompt gets this color. Product rows keep the layout's own text color.
        label.setTextColor(context.resources.getColor(R.color.ncl_toolbar_text_color))
        return view
    }

    private fun createItemView(position: Int, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.item_insurance_brand_layout, parent, false)
        val brand = items[position - 1]
        view.findViewById<TextView>(R.id.item_insurance_brand_title).text = brand?.brand
        return view
    }
}
