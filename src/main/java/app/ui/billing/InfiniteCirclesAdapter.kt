/*
 * Shows a mixed list of InfiniteItem rows in a RecyclerView. getItemViewType turns each item's
 * class into a number, onCreateViewHolder inflates the layout for that number, and
 * onBindViewHolder fills the holder it gets back. onBindViewHolder chooses its branch by holder
 * class and then casts the item at that position, so the three methods must agree on one number
 * per item class. The items list, isLoading and selectedPosition are public mutable fields, and
 * click listeners are given the adapter itself.
 */
package app.ui.billing

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.article.DataClickListener
import app.ui.carousel.ErrorLogger
import images.ImageLoader
import app.measurement.AppUtils
import com.alsabex.selfcare.id.R
import java.util.ArrayList

/**
 * items is read on every count, type and bind call, so code that replaces or changes it must
 * notify the adapter itself; isLoading and listener are not read in the methods here.
 */
class InfiniteCirclesAdapter(
    @JvmField var items: ArrayList<InfiniteItem>,
    @JvmField var isLoading: MutableLiveData<Boolean>,
    val listener: TermsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Host callback that takes a terms URL; it is reachable through the adapter's listener
     * property.
     */
    interface TermsListener {
        fun onTermsClick(url: String)
    }

    /**
     * Starts at 0, the first row; no method here changes it.
     */
    @JvmField var selectedPosition = 0

    /**
     * An empty items list gives zero rows and no holders are created.
     */
    override fun getItemCount(): Int = items.size

    /**
     * These numbers must match the cases in onCreateViewHolder, and they match the TypeN labels in
     * each item's toString. For example, a TermsTextItem gives 12, which inflates
     * row_circles_infinite_type_12 into a CheckBoxViewHolder. Any other InfiniteItem gives 0,
     * which falls to the else case there and gets the type-2 layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is HeaderItem -> 1
            is DetailItem -> 2
            is FooterNoteItem -> 3
            is TermsLinkItem -> 4
            is TermsTextItem -> 12
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the items field once, so every branch of this bind uses the same list.
        val items = items
        // The holder's class picks the branch. The cast inside each branch relies on
        // getItemViewType having made the matching holder for this position.
        when (holder) {
            is HeaderViewHolder -> {
                items[position].let { item ->
                    item as HeaderItem
                    holder.apply {
                        title.text = item.title
                        // The image is cropped to fill the header background, and no error
                        // drawable is set.
                        ImageLoader.with(backgroundImage).load(item.imgUrl).centerCrop().into(backgroundImage)
                    }
                }
            }

            is ItemViewHolder -> {
                items[position].let { item ->
                    item as DetailItem
                    holder.apply {
                        title.text = item.title
                        desc.text = item.desc
                        // If the load fails, ic_loading_error is shown in place of the icon.
                        ImageLoader.with(icon).load(item.imgUrl).centerCrop()
                            .error(R.drawable.ic_loading_error).into(icon)
                    }
                }
            }

            is NoteViewHolder -> {
                items[position].let { item ->
                    item as FooterNoteItem
                    holder.apply {
                        headerNote.text = item.title
                        // Tapping the title hands this adapter, the item and the code 2 to
                        // DataClickListener, which decides what happens.
                        headerNote.setOnClickListener(DataClickListener(this@InfiniteCirclesAdapter, item, 2))
                        rate.text = item.desc
                        footer.text = item.footer
                    }
                }
            }

            is TermsViewHolder -> {
                items[position].let { item ->
                    item as TermsLinkItem
                    holder.apply {
                        // The terms string holds HTML, which AppUtils.fromHtmlText turns into
                        // styled text.
                        terms.text =
                            AppUtils.fromHtmlText(item.terms)
                    }
                }
            }
            is CheckBoxViewHolder -> {
                items[position].let { item ->
                    item as TermsTextItem
                    holder.apply {
                        checkBox.text = item.terms
                        // Each bind sets a new listener, replacing the one from the row this
                        // holder showed before. The checkbox's checked state is not set here.
                        checkBox.setOnCheckedChangeListener(CheckedChangeListener(
                            this@InfiniteCirclesAdapter
                        ))
                    }
                }
            }
        }
    }

    /**
     * Each number inflates its own row layout into the parent and wraps it in the holder whose
     * branch in onBindViewHolder expects that item class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                HeaderViewHolder(ErrorLogger.inflateView(parent, R.layout.row_circles_infinite_type_1,
                    parent,
                    false
                ))
            }

            2 -> {
                ItemViewHolder(ErrorLogger.inflateView(parent, R.layout.row_circles_infinite_type_2,
                    parent,
                    false
                ))
            }

            3 -> {
                NoteViewHolder(ErrorLogger.inflateView(parent, R.layout.row_circles_infinite_type_3,
                    parent,
                    false
                ))
            }

            4 -> {
                TermsViewHolder(ErrorLogger.inflateView(parent, R.layout.row_circles_infinite_type_4,
                    parent,
                    false
                ))
            }

            12 -> {
                CheckBoxViewHolder(ErrorLogger.inflateView(parent, R.layout.row_circles_infinite_type_12,
                    parent,
                    false
                ))
            }

            else -> ItemViewHolder(ErrorLogger.inflateView(parent, R.layout.row_circles_infinite_type_2, parent, false))
        }
    }

    /**
     * ViewHolder for HeaderItem
     */
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view lookups run once per holder, and the same views are reused on every bind.
         */
        val title: TextView = view.findViewById(R.id.tv_header_title)

        val backgroundImage: ImageView = view.findViewById(R.id.iv_background_header)

    }

    /**
     * ViewHolder for DetailItem
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val desc: TextView = itemView.findViewById(R.id.tvDesc)
        val icon: ImageView = itemView.findViewById(R.id.ivIcon)
    }

    /**
     * ViewHolder for FooterNoteItem
     */
    inner class NoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerNote: TextView = itemView.findViewById(R.id.tvheaderNote)
        val rate: TextView = itemView.findViewById(R.id.tvRate)
        val footer: TextView = itemView.findViewById(R.id.tvFooter)
    }

    /**
     * ViewHolder for TermsLinkItem
     */
    inner class TermsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val terms: TextView = view.findViewById(R.id.tvTerms)
    }

    /**
     * ViewHolder for TermsTextItem
     */
    inner class CheckBoxViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.checkBox2)
    }
}
