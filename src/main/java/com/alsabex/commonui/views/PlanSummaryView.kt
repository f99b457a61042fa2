package com.alsabex.commonui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import images.ImageLoader

/**
 * The plan summary card of the multi-SIM and family-plan order screens: a header (a title, or a
 * banner when the header is an image address), one line per summary item, the price with its
 * price title, and the price that applies thereafter.
 */
class PlanSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The summary lines; callers may change [SummaryAdapter.items] and notify the adapter. */
    @JvmField val summaryAdapter = SummaryAdapter()
    @JvmField val titleText = TextView(context)
    @JvmField val bannerImage = ImageView(context)
    @JvmField val priceTitle = TextView(context)
    @JvmField val priceText = TextView(context)
    @JvmField val thereafterPriceText = TextView(context)

    init {
        orientation = VERTICAL
        bannerImage.adjustViewBounds = true
        addView(bannerImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(titleText)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = summaryAdapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(priceTitle)
        addView(priceText)
        addView(thereafterPriceText)
        reset()
    }

    fun getAdapter(): SummaryAdapter = summaryAdapter

    fun getPriceTitleText(): String = priceTitle.text.toString()

    fun getThereafterPriceText(): String = thereafterPriceText.text.toString()

    /** Empties every text and the item list, as before the plan is loaded. */
    /** Shows [count] (the SIM count line) as the first summary line. */
    fun setCount(count: String) {
        if (summaryAdapter.items.isEmpty()) summaryAdapter.items.add(count) else summaryAdapter.items[0] = count
        summaryAdapter.notifyDataSetChanged()
    }

    /** Shows [price] as the plan's price. */
    fun setPrice(price: String) {
        priceText.text = price
    }

    fun reset() {
        bannerImage.visibility = View.GONE
        titleText.text = ""
        priceTitle.text = ""
        priceText.text = ""
        thereafterPriceText.text = ""
        summaryAdapter.items.clear()
        summaryAdapter.notifyDataSetChanged()
    }

    /**
     * Shows a plan: [header] is its title, or its banner when it is an http(s) address; [items]
     * are the summary lines. When [monthlyPrice] is true [price] is already the monthly price and
     * the thereafter line is hidden.
     */
    @JvmOverloads
    fun setSummary(
        header: String?,
        items: List<String>,
        price: String?,
        titlePrice: String?,
        monthlyPrice: Boolean = false,
        thereafterPrice: String? = null
    ) {
        if (header != null && (header.startsWith("http://") || header.startsWith("https://"))) {
            bannerImage.visibility = View.VISIBLE
            titleText.visibility = View.GONE
            ImageLoader.with(bannerImage).load(header).into(bannerImage)
        } else {
            bannerImage.visibility = View.GONE
            titleText.visibility = View.VISIBLE
            titleText.text = header ?: ""
        }
        summaryAdapter.items.clear()
        summaryAdapter.items.addAll(items)
        summaryAdapter.notifyDataSetChanged()
        priceText.text = price ?: ""
        priceTitle.text = titlePrice ?: ""
        thereafterPriceText.text = thereafterPrice ?: ""
        thereafterPriceText.visibility = if (monthlyPrice || thereafterPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** One text row per summary item. */
    class SummaryAdapter : RecyclerView.Adapter<SummaryAdapter.Holder>() {
        @JvmField val items = ArrayList<String>()

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(TextView(parent.context))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.text.text = items[position]
        }

        override fun getItemCount(): Int = items.size
    }
}
