/*
 * Lists contact channels as cards with a title and subtitle, and forwards a tapped channel to the
 * support view model. submitItems takes the channels from a response into the inherited items list
 * and redraws. A single holder type serves every row, binding the item and the view model passed
 * in by onBindViewHolder.
 */
package app.faq.ticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import app.content.mapping.SupportViewModel
import help.center.OtherItemsItem
import help.center.ContactUsResp
import list.adapter.BaseItemAdapter

class ContactUsAdapter(
        private val viewModel: SupportViewModel
) : BaseItemAdapter<OtherItemsItem?, RecyclerView.ViewHolder>() {

    /**
     * K is contravariant, so a holder taking a general view model type can be used where a
     * narrower one is passed in.
     */
    abstract class BaseViewHolder<T, in K>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T, viewModel: K)
    }

    inner class CardViewHolder(
            itemView: View
    ) : BaseViewHolder<OtherItemsItem?, SupportViewModel>(itemView) {

        private val cardContainer : CardView = itemView.findViewById(R.id.card_base_container)
        private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        private val subtitleView: TextView = itemView.findViewById(R.id.tvSubtitle)

        override fun bind(item: OtherItemsItem?, viewModel: SupportViewModel) {
            // A null item skips all binding, leaving the row's views as they were.
            item?.apply {
                titleView.text = title
                subtitleView.text = subtitle
                cardContainer.setOnClickListener {
                    // Inside apply, this is the item itself, so the tapped OtherItemsItem is what
                    // reaches the view model.
                    viewModel.onContactItemClicked(this)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_contact_us_list_layout, parent, false)
        return CardViewHolder(view)
    }

    /**
     * The cast holds because CardViewHolder is the only holder created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<Any?, SupportViewModel>).bind(
                items[position],viewModel
        )
    }

    /** Shows the contact channels of the response. */
    fun submitItems(response: ContactUsResp?) {
        // A null response or null otherItems both give an empty list, which clears the rows.
        items = response?.otherItems ?: emptyList()
        notifyDataSetChanged()
    }
}
