/*
 * Shows upcoming bill details in a RecyclerView with a single layout. The subtitle is the item
 * label with every number before the yen sign reformatted as a JPY amount. The title is the amount
 * in fmt_currency. Both texts take the item's meta colour when present, or else the default
 * colours taken from the first inflated title. The image appears only when the item has an action,
 * and clicks on it go to AdapterClickListener with this adapter and the position. The viewModel
 * parameter is not kept.
 */
package app.callbacks4

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.analytics2.IActionTypeController
import app.binding.ImageTextBinding
import app.model2.Currency
import app.ui.DataBindingViewHolder
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import com.alsabex.selfcare.ui.bills.BillsViewModel
import java.math.BigDecimal

class UpcomingBillsAdapter(
    val context: Context,
    viewModel: BillsViewModel,
    val items: List<BillsTimelineResponse.UpComingDetail>,
    val actionController: IActionTypeController
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Taken from a freshly inflated title, before any bind changes it, so rows without meta can
     * get the layout's own colours back after a recycled holder had a meta colour.
     */
    private var defaultTextColors: ColorStateList? = null

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataBindingViewHolder = holder as DataBindingViewHolder
        val imageTextBinding = dataBindingViewHolder.binding as ImageTextBinding
        val context = imageTextBinding.root.context
        val upComingDetail = this.items[position]
        val textView = imageTextBinding.subtitleText
        var textForRegex = upComingDetail.label

        if (textForRegex != null) {
            // Every number followed by the yen sign is reformatted as a JPY amount
            val regex = "(\\d+)(?=\u5186)".toRegex()
            val stringBuilder = StringBuilder(textForRegex)
            val it2 = regex.findAll(textForRegex).iterator()
            while (it2.hasNext()) {
                val regex2 = it2.next()
                // A digit run too long for Long makes toLong throw NumberFormatException.
                val the_price =
                    BigDecimal.valueOf(
                        regex2.value.toLong(),
                    ).let { Currency("JPY", it, "\u5186") }
                // The builder's length changes with each replacement, so offsets from the original
                // string would be wrong. The first occurrence of the digits in the current builder
                // is replaced instead.
                val startIndex = stringBuilder.indexOf(regex2.value)
                stringBuilder.replace(
                    startIndex,
                    startIndex + regex2.value.length,
                    the_price.formatValue()
                )
            }
            textForRegex = stringBuilder.toString()
        }
        // A null label sets null text, clearing the subtitle.
        textView.text = textForRegex
        upComingDetail.meta?.let {
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse.
            textView.setTextColor(Color.parseColor(it.color))
        } ?: defaultTextColors?.let { textView.setTextColor(it) }

        imageTextBinding.titleText.also { textView ->
            upComingDetail.amount?.let {
                textView.text = context.getString(
                    R.string.fmt_currency,
                    it.symbol,
                    it.formatValue()
                )
            } ?: run { textView.text = null }

            upComingDetail.meta?.let {
                textView.setTextColor(Color.parseColor(it.color))
            } ?: defaultTextColors?.let { textView.setTextColor(it) }


        }

        imageTextBinding.imageView.also { imageView ->
            imageView.visibility = if (upComingDetail.action == null) View.GONE else View.VISIBLE
            imageView.setOnClickListener(AdapterClickListener(this, position))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ViewHolder {

        val inflate =
            DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this.context), type,
                viewGroup, false
            )
        // Only the first inflation can set the defaults. If that binding is not an
        // ImageTextBinding they stay null, and rows without meta keep whatever colour the view
        // already has.
        if (defaultTextColors == null) {
            defaultTextColors = (inflate as? ImageTextBinding)?.titleText?.textColors
        }
        return DataBindingViewHolder(
            inflate
        )
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.layout_up_coming_bills
    }
}
