/*
 * Base for spinner adapters in which subclasses supply only a label per position. The closed
 * spinner uses the app's item layout and the dropdown uses the platform one-line item, and both
 * are filled through the same bindView. Each layout must contain a TextView with id text1.
 */
package app.sphere.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.alsabex.selfcare.id.R

abstract class BaseSpinnerAdapter<T>(context: Context, items: List<T>) : ArrayAdapter<T?>(context, android.R.layout.simple_spinner_item, items) {
    private val inflater: LayoutInflater

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    abstract fun getLabel(position: Int): String?
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(inflater, convertView, parent, android.R.layout.simple_dropdown_item_1line, getLabel(position))
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(inflater, convertView, parent, R.layout.item_sphere_spinner, getLabel(position))
    }


    /**
     * Reuses convertView and reads its holder from the tag; otherwise it inflates the resource and
     * tags the new view with a holder, so findViewById runs once per row view.
     */
    private fun bindView(inflater: LayoutInflater, convertView: View?, parent: ViewGroup, resource: Int, label: String?): View {

        val result: View
        val holder: SpinnerItemHolder
        if (null == convertView) {
            result = inflater.inflate(resource, parent, false)
            holder = SpinnerItemHolder(result)
            result.setTag(holder)
        } else {
            result = convertView
            // Only views tagged by this method carry a SpinnerItemHolder, so the cast depends on
            // it.
            holder = result.getTag() as SpinnerItemHolder
        }
        holder.label.setText(label)


        return result
    }

    /**
     * Caches the text1 TextView so that recycled rows skip the lookup.
     */
    private class SpinnerItemHolder(view: View) {
        val label: TextView

        init {
            label = view.findViewById<View?>(android.R.id.text1) as TextView
        }
    }
}
