/*
 * Supplies a list row that shows a header and a nested vertical list of top FAQs from a
 * DynamicFaqsResponse. getView inflates the row once and caches its views in an ItemHolder stored
 * in the tag. On each bind it sets the header, attaches a fresh FaqAdapter and adds a divider.
 * FaqAdapter builds one FaqItemHolder per FAQ and reports taps to the HelpTracker injected through
 * the callback's fragment.
 */
package com.alsabex.selfcare.ui.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.home2.AdapterItem
import help.faq.DynamicFaqsResponse
import app.animation.AppUtils.getRobotoTypeface
import app.help3.HelpTracker

import org.koin.android.ext.android.inject

import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R

class SupportDynamicFaqs(
    private val faqModel: DynamicFaqsResponse,
    private val callback: FaqCallback
) : AdapterItem() {

    private var holder: ItemHolder? = null

    /**
     * The callback must be a Fragment. The cast runs when this item is constructed and throws
     * ClassCastException otherwise, while the tracker itself is looked up from Koin on first use.
     */
    private val instrumentation: HelpTracker by (callback as Fragment).inject()

    override fun getViewType(): Int {
        return R.layout.layout_support_dynamic_faq_list
    }

    override fun bindData(model: BaseDataModel?) {
        //Nothing to do
    }

    override fun getView(convertView: View?, inflater: LayoutInflater?, parent: ViewGroup?): View? {
        var convertView = convertView
        if (convertView == null) {
            convertView = inflater?.inflate(R.layout.layout_support_dynamic_faq_list, parent, false)
            holder = ItemHolder(convertView)
            convertView?.tag = holder
        } else {
            holder = convertView.tag as ItemHolder
        }
        // The inflater must not be null, since its context is forced with !! and is needed for the
        // layout manager and the divider.
        val context = inflater?.context!!
        if (holder != null) {
            holder!!.titleView?.text =
                faqModel.top_faqs?.headerTitle

            holder!!.titleView?.typeface = getRobotoTypeface(true)

            // A new layout manager and adapter are set on every bind, so a recycled row shows this
            // item's FAQs.
            holder!!.faqList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val topFaqs = faqModel.top_faqs
            val items = topFaqs?.items
            // An empty but non-null list still takes this branch and shows no rows; the empty view
            // is shown only when the list is missing.
            if (items != null) {
                val adapter = FaqAdapter(items, callback, instrumentation)
                val dividerItemDecoration = DividerItemDecoration(context,
                    DividerItemDecoration.VERTICAL)
                holder!!.faqList?.adapter = adapter
                // A divider is added only once, while the list has no decoration yet.
                if (holder!!.faqList?.itemDecorationCount == 0) {
                    holder!!.faqList?.addItemDecoration(dividerItemDecoration)
                }
            } else {
                holder!!.emptyView?.visibility = View.VISIBLE
            }
        }
        return convertView
    }

    class FaqItemHolder(val root: View) : RecyclerView.ViewHolder(root) {
        val titleView = root.findViewById<TextView>(R.id.faq_title)
    }

    class ItemHolder(view: View?) {
        val titleView = view?.findViewById<TextView>(R.id.header_title)
        val faqList =
            view?.findViewById<RecyclerView>(R.id.support_dynamic_faq_list)
        val emptyView =
            view?.findViewById<View>(R.id.support_dynamic_faq_empty_noresults)
    }

    class FaqAdapter(
        var items: List<DynamicFaqsResponse.Item>,
        val callback: FaqCallback,
        val instrumentation: HelpTracker
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.layout_dynamic_faqs_item, parent, false)
            return FaqItemHolder(root)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates FaqItemHolder.
            val faqHolder = holder as FaqItemHolder
            faqHolder.root.setOnClickListener {
                // The position captured at bind time is sent as a Long, together with the label
                // "position".
                instrumentation.trackDynamicFaqClick(position.toLong(), "position")
            }
            faqHolder.titleView?.text = items[position].title
        }
    }

    interface FaqCallback {

    }

}
