/*
 * Pages of transactions arrive through the base adapter, which compares them with DIFF so that
 * rows with matching ids stay in place when pages refresh. The card type is one shared field that
 * every bind reads. A tap reports whatever transaction the row's binding holds.
 */
package app.sphere.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TransactionBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.alsabex.selfcare.v2.sphere.service.model.Transaction
import com.alsabex.selfcare.v2.sphere.view.dashboard.transaction.NetworkState

/**
 * Pages of the card's transactions, one row each; a tap reports the row's transaction and its
 * current position.
 */
class TransactionAdapter(@JvmField val onItemClick: ((Transaction?, Int) -> Unit)?) :
    PagedListAdapter<Transaction, TransactionAdapter.TransactionViewHolder>(DIFF) {

    /** State of the page loading, as the transactions screen last saw it. */
    @JvmField
    var networkState: NetworkState? = null

    private var cardType: Card.Type? = null

    /** Rows show the picture of the card once its type is known. */
    fun setCardTypeImage(type: Card.Type?) {
        cardType = type
        // Redraws every row: cardType is only read in onBindViewHolder, so rows already bound
        // would keep their old icon.
        notifyDataSetChanged()
    }

    class TransactionViewHolder(@JvmField val binding: TransactionBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_VALUE = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder =
        TransactionViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_sphere_transaction, parent, false))

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        // getItem gives null for a position whose page has not loaded, so that row, and any tap on
        // it, carry a null transaction.
        holder.binding.setTransaction(getItem(position))
        // Any non-null type gives every row the same picture.
        if (cardType != null) {
            holder.binding.icon.setImageResource(R.drawable.ph_sphere_card)
        }
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so it follows later inserts and removals. Once the
            // row has left the adapter it is NO_POSITION (-1).
            onItemClick?.invoke(holder.binding.transaction, holder.adapterPosition)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Transaction>() {
            override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction) = oldItem == newItem
        }
    }
}
