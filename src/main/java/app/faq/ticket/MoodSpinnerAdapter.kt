/*
 * Supplies the rows of a spinner of inquiry options, showing each option's title. The closed
 * spinner and its drop-down list both go through bindItemView, so they look the same.
 */
package app.faq.ticket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.alsabex.selfcare.id.R
import support2.ZendeskEmailResponse.ZendeskEmailResult.Zendesk2.InquiryOption

class MoodSpinnerAdapter(context: Context, moods: List<InquiryOption>)
    : ArrayAdapter<InquiryOption>(context, 0, moods) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindItemView(position, convertView, parent)
    }

    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return bindItemView(position, recycledView, parent)
    }

    fun bindItemView(position: Int, recycledView: View?, parent: ViewGroup): View {
        val item: InquiryOption? = getItem(position)

        // A recycled view is reused as is; a new one is inflated only when none is given.
        val _view = recycledView ?: LayoutInflater.from(context).inflate(
                R.layout.item_inquiry_type,
                parent, false
        )

        _view.findViewById<TextView>(R.id.title).apply {
            // A missing item leaves the title null, which shows as empty text.
            text = item?.title
        }
        return _view
    }
}
