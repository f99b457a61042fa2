/*
 * Feeds a spinner-style list of subscriptions with an extra hint row at position 0, so every
 * adapter position is one ahead of its index in items. getView and getDropDownView both send
 * position 0 to the hint builder and the rest to the item builder, inflating a new row each time
 * without reusing convertView. getItem and getItemId give null and 0 for the hint row.
 */
package app.ui.billing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.subscription.Subscription
import androidx.core.content.ContextCompat
import com.alsabex.selfcare.id.R

class SubscriptionAdapter(context: Context,
                          resource: Int,
                          private val items: List<Subscription>) : ArrayAdapter<Subscription>(context, resource, items) {

    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (position) {
            0 -> createPlaceholderView(parent)
            else -> createItemView(position, parent)
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return when (position) {
            0 -> createPlaceholderView(parent)
            else -> createItemView(position, parent)
        }
    }

    private fun createItemView(position: Int, parent: ViewGroup?): View {
        val view: View = inflater.inflate(R.layout.item_subscription_layout, parent, false)
        // Shifts back by one for the hint row, so position 3 shows items[2]; position 0 never
        // reaches this method.
        items[position - 1].let {
            (view.findViewById<View>(R.id.item_subscription_title) as TextView).text = it.name
        }
        return view
    }

    private fun createPlaceholderView(parent: ViewGroup?): View {
        val view: View = inflater.inflate(R.layout.item_subscription_layout, parent, false)
        val title = view.findViewById<View>(R.id.item_subscription_title) as TextView
        title.text = context.getString(R.string.porting_number_choose_network_hint)
        // Only the hint row gets this color; item rows keep the layout's default text color.
        title.setTextColor(ContextCompat.getColor(context, R.color.ncl_toolbar_text_color))
        return view
    }

    // Position 0 is the hint row, so the items are shifted by one.
    override fun getCount(): Int {
        return super.getCount() + 1
    }

    override fun getItem(position: Int): Subscription? {
        // Position 0 yields null and position n yields items[n - 1].
        return if (position == 0) null else items[position - 1]
    }

    override fun getItemId(position: Int): Long {
        // Item rows use their subscription's id, converted to Long, as the row id.
        return if (position == 0) 0 else getItem(position)?.id?.toLong()!!
    }
}
