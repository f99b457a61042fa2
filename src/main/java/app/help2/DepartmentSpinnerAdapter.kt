/*
 * Feeds departments to a spinner, reporting one fewer item than the list holds, so the last
 * department is not among the normal positions. Rows use the platform's
 * simple_spinner_dropdown_item layout and keep their TextView in an ItemRowHolder stored as the
 * row tag, so recycled rows skip findViewById.
 */
package app.help2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import help.faq.Department

class DepartmentSpinnerAdapter(context: Context, private val departments: List<Department>) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * With 4 departments, the spinner sees only positions 0 to 2.
     */
    override fun getCount(): Int {
        return departments.size - 1
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // The default dropdown view is first requested with no convertView; the second call is
        // reached only if that returns null.
        val dropDownView: View? = super.getDropDownView(position,null,parent)
        if (dropDownView != null) {
            return dropDownView
        }
        return super.getDropDownView(position,convertView,parent)
    }

    override fun getItem(position: Int): Any {
        return departments[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ItemRowHolder
        val row: View
        if (convertView == null) {
            row = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
            holder = ItemRowHolder(row)
            row.tag = holder
        } else {
            holder = convertView.tag as ItemRowHolder
            row = convertView
        }

        // This branch runs only for a position equal to the list size, which lies beyond getCount.
        // It clears the text and shows the last department's name as a hint.
        if (position == departments.size) {
            holder.label.text = null
            holder.label.hint = departments[departments.size-1].name
        } else {
            holder.label.text = departments[position].name
        }

        return row
    }

    class ItemRowHolder(row: View) {

        val label: TextView

        init {
            label = row.findViewById<View>(android.R.id.text1) as TextView

        }
    }
}
