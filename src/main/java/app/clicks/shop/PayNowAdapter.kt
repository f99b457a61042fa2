/*
 * Lists bill history items, each with a billing period, an amount to pay and a pay button. The
 * adapter works on the very list passed to its constructor, so reset also changes the caller's
 * list. onBindViewHolder works out the amount text for each row and hooks the pay button up to the
 * constructor's onItemClick.
 */
package app.clicks.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.animation.UsageFormatter
import app.bill.model.BillHistoryItem
import com.alsabex.api.model.account.PriceModel
import com.alsabex.selfcare.id.R

class PayNowAdapter(
    val itemsList: ArrayList<BillHistoryItem>,
    val prefix: String,
    val onItemClick: (BillHistoryItem, View, View) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context);
        val view = inflater.inflate(R.layout.dialog_paynow_creditcap_listitem, parent, false);
        return PayNowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val onClickCall: (BillHistoryItem, View, View) -> Unit = onItemClick
        val viewHolder: PayNowViewHolder = holder as PayNowViewHolder
        val item = itemsList.get(position)

        val price = item.totalPrice
        val paidPrice = item.paidPrice
        val unpaidPrice: Double = item.unpaidAmount

        // Builds the displayed price from the total price's prefix and postfix, the unpaid amount
        // and the paid price's rate.
        val valuePrice = PriceModel(price.prefix, unpaidPrice, price.postfix, paidPrice.rate)
        var actualAmount: String? = null
        // An unpaid amount such as 12.5 is formatted through UsageFormatter. Zero or a negative
        // balance instead shows prefix without its first two characters, so "ab0" gives "0". For
        // that reason prefix needs at least two characters, or substring throws.
        if (unpaidPrice > 0.0) {
            actualAmount = UsageFormatter.formatPrice(valuePrice, true)
        } else {
            actualAmount = prefix.substring(2)
        }

        viewHolder.billingPeriodLabel.text = item.label
        viewHolder.amountLabel.text = actualAmount

        // Only the pay button gets the listener, not the whole row. It is rebuilt on every bind so
        // that it carries the current item and holder.
        viewHolder.payButton.setOnClickListener(
            ShopClickListener(onClickCall, item, viewHolder, 0)
        )
    }
    
    /** Shows these bills in place of the current ones. */
    fun reset(items: List<BillHistoryItem>) {
        // Clearing and then adding keeps the same list object. notifyDataSetChanged rebinds every
        // row, because no finer change is worked out here.
        itemsList.clear()
        itemsList.addAll(items)
        notifyDataSetChanged()
    }

    inner class PayNowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val billingPeriodLabel: TextView
        val amountLabel: TextView
        val payButton: TextView
        val progressBar: ProgressBar
        
        init {
            this.billingPeriodLabel = itemView.findViewById(R.id.dialog_paynow_creditcap_listitem_billing_period_label)
            this.amountLabel = itemView.findViewById(R.id.dialog_paynow_creditcap_listitem_amount_label)
            this.payButton = itemView.findViewById(R.id.dialog_paynow_creditcap_listitem_pay_button)
            this.progressBar = itemView.findViewById(R.id.dialog_paynow_creditcap_listitem_progressbar)
        }
    }
}
