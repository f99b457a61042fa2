/*
 * Shows a list of instant-charge details in a RecyclerView, with one row per item and a single
 * layout. Each row shows the label in the third text, the date formatted as day and month in the
 * first, and the paid amount with its currency symbol in the second. Holders wrap the data-binding
 * object that onCreateViewHolder inflates from the layout id that getItemViewType returns.
 */
package app.callbacks4

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.animation.AppUtils
import app.binding.ThreeTextBinding
import app.http.request.ApiParsers
import app.ui.DataBindingViewHolder
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import com.alsabex.selfcare.ui.bills.BillsViewModel

class InstantChargesAdapter(
    val context: Context,
    val viewModel: BillsViewModel,
    val items: List<BillsTimelineResponse.InstantChargesDetail>
) : RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val threeTextBinding =
            (holder as DataBindingViewHolder).binding as ThreeTextBinding
        // The label is always bound; date and paid are cleared first and set only when present.
        threeTextBinding.thirdText.text = this.items[position].label
        // Clearing matters because holders are recycled, so without it an item lacking a date or a
        // payment would show the previous item's values.
        threeTextBinding.firstText.text = ""
        threeTextBinding.secondText.text = ""

        // The date string is parsed with the pattern yyyy-MM-dd and then passed to formatDayMonth.
        this.items[position].date?.also { date ->
            threeTextBinding.firstText.also { textView ->
                textView.text = AppUtils.formatDayMonth(
                    ApiParsers.parseDateWithFormat(
                        date,
                        "yyyy-MM-dd"
                    )
                )
            }
        }

        // Builds fmt_currency from the currency symbol and formatValue, using the row view's
        // context rather than the adapter's.
        this.items[position].paid?.also { pay ->
            threeTextBinding.root.context.getString(R.string.fmt_currency, pay.symbol, pay.formatValue())
                .also { threeTextBinding.secondText.text = it }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ViewHolder {

        val inflate =
            DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this.context), type,
                viewGroup, false
            )
        return DataBindingViewHolder(
            inflate
        )
    }

    /**
     * There is only one view type, so every row inflates layout_instant_charges_item.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.layout_instant_charges_item
    }
}
