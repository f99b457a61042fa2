/*
 * Shows a list of past bills in a RecyclerView, and can cap it at three bill rows plus one "view
 * more" row while it is not expanded. Each view type is itself a layout resource id, which
 * onCreateViewHolder inflates through data binding. onBindViewHolder casts each holder's binding
 * to the type that layout produces. Bill rows get a title, an amount text coloured by bill type,
 * and email and PDF buttons whose listeners carry this adapter and the row position.
 */
package app.callbacks4

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.BaseLabelBinding
import app.binding.BillHistoryBaseBinding
import app.click.ViewClickListener
import app.ui.DataBindingViewHolder
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import com.alsabex.selfcare.ui.bills.BillsViewModel
import map.FragmentNavigator

class BillHistoryAdapter(
    @JvmField var billHistory: List<BillsTimelineResponse.Bill>,
    val context: Context,
    val viewModel: BillsViewModel,
    @JvmField val listener: FragmentNavigator?,
    val expanded: Boolean
) : RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int {
        // With 10 bills and expanded false this returns 4 (three bills plus the view-more row).
        // With 3 or fewer bills it returns the real size, so no view-more row appears.
        return if (this.billHistory.size > 3 && !this.expanded) 4 else this.billHistory.size
    }

    override fun getItemViewType(position: Int): Int {
        // Must use the same threshold as getItemCount and the check in onBindViewHolder; if they
        // drift apart, a holder inflated from one layout gets cast to the other binding and throws
        // ClassCastException.
        return if (position < 3 || this.expanded) R.layout.intl_bill_history_item else R.layout.layout_bills_view_more
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataBindingViewHolder = holder as DataBindingViewHolder
        // This is the same condition that chose layout_bills_view_more, so the binding here is the
        // label binding and only its click listener is set.
        if (position >= 3 && !this.expanded) {
            (dataBindingViewHolder.binding as BaseLabelBinding).labelText.setOnClickListener(
                ViewClickListener(this, 5)
            )
        } else {
            val billHistoryBaseBinding =
                dataBindingViewHolder.binding as BillHistoryBaseBinding
            billHistoryBaseBinding.billingCycle.text = this.billHistory[position].title
            val textView = billHistoryBaseBinding.billAmount
            val bill = this.billHistory[position]
            // If total is present it is formatted into fmt_past_bills together with
            // subtitleSuffix; if total is null the plain subtitle is shown instead.
            textView.text = bill.total?.let {
                this.context.getString(R.string.fmt_past_bills, it.format(true), bill.subtitleSuffix)
            } ?: bill.subtitle

            billHistoryBaseBinding.billAmount.also { textView ->
                val color = if (bill.type == BillsViewModel.BillStatus.PAID.value()) {
                    R.color.green
                } else {
                    if (bill.type == BillsViewModel.BillStatus.OUTSTANDING.value()) {
                        R.color.red
                    } else {
                        R.color.red
                    }
                }
                // Every branch sets a colour, so a recycled row never keeps the colour of the bill
                // it showed before.
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(textView.context, color))
            }
            // The position is captured at bind time, so both button listeners refer to the index
            // this row had when it was bound.
            billHistoryBaseBinding.sendEmailButton.setOnClickListener(
                ItemPairListener(
                    this,
                    position
                )
            )
            billHistoryBaseBinding.billPdfButtonView.setOnClickListener(
                ItemSelectListener(
                    this,
                    position
                )
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ViewHolder {

        val inflate =
            DataBindingUtil.inflate<ViewDataBinding?>(
                LayoutInflater.from(this.context),
                type, viewGroup, false
            )
        return DataBindingViewHolder(
            inflate
        )
    }
}
