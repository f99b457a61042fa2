/*
 * A FrameLayout that walks the user through a two-step pick from an EventSeatMap: first a price
 * category, then a seat level inside that category. bind inflates the layout once, wires both
 * buttons and stores the listener. The category dialog sets selectedCategory and clears
 * selectedSection. The level dialog reads selectedCategory, so levels can be offered only after a
 * category is picked. Both dialogs go through the generic showCategoryDialog, which draws each
 * DialogItem with CategoryArrayAdapter and shows a colour swatch when the item's hex parses.
 * selectedAreaSeats exposes whichever level is current.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.ui.views

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alsabex.selfcare.id.R

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.booking.EventSeatMap

class EventCategorySectionView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, DEFAULT_FLAG) {

    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var priceView: TextView
    private lateinit var iconView: ImageView

    /**
     * The listener is called only after this view's own selectedCategory or selectedSection fields
     * are updated, so it can read them back.
     */
    var categorySectionListener: CategorySectionListener? = null

    var selectedCategory: EventSeatMap.SeatSection? = null
    var selectedSection: EventSeatMap.SeatSection.SeatLevel? = null

    /**
     * The listener receives `which` as an index into items, so callers must map it back to the
     * list they built items from, in the same order.
     */
    fun showCategoryDialog(items: List<DialogItem>, listener: DialogInterface.OnClickListener) {
        val builder = MaterialAlertDialogBuilder(context, 0)
        // Single-choice list with nothing checked initially
        builder.setSingleChoiceItems(
            CategoryArrayAdapter(context, R.layout.item_event_category, items), -1, listener
        )
        builder.show()
    }

    // Re-pointed by the screen's observer each time the section layout is inflated again.
    lateinit var selectCategoryBtn: View
    lateinit var selectSectionBtn: View
    lateinit var sectionLayoutImage: ImageView
    lateinit var infoMessageText: TextView

    /** Lists the seat map's price categories; picking one enables the section button. */
    fun showCategoryDialog(seatMap: EventSeatMap) {
        val sections = seatMap.sectionList
        // Items are mapped from sections in order, so `which` indexes sections directly; for
        // example, tapping the third row gives sections[2].
        showCategoryDialog(sections.map { DialogItem(it.priceCatAlias, null) }, DialogInterface.OnClickListener { dialog, which ->
            selectedCategory = sections[which]
            // A new category invalidates any level picked from the previous one.
            selectedSection = null
            // Needs bind to have run first, since selectSectionBtn is lateinit and is assigned
            // there.
            selectSectionBtn.alpha = 1f
            categorySectionListener?.onCategorySelected(sections[which])
            dialog.dismiss()
        })
    }

    /** Lists the seat levels of the chosen category; does nothing before a category is chosen. */
    fun showSeatSectionLevelDialog() {
        // Without a category the elvis returns, so no dialog opens.
        val levels = selectedCategory?.seatLevelList ?: return
        // The level's seatColor goes in as colorHex, which gives each row a swatch; categories
        // pass null and get none.
        showCategoryDialog(levels.map { DialogItem(it.seatSectionAlias, it.seatColor) }, DialogInterface.OnClickListener { dialog, which ->
            selectedSection = levels[which]
            categorySectionListener?.onSectionSelected(levels[which])
            dialog.dismiss()
        })
    }

    /** The section picked, the seats the next screen is to offer from. */
    val selectedAreaSeats: EventSeatMap.SeatSection.SeatLevel?
        get() = selectedSection

    /**
     * Shows a seat map: the category button lists its categories and the section button the levels
     * of the category picked; the listener hears each pick.
     */
    fun bind(seatMap: EventSeatMap, listener: CategorySectionListener) {
        // The childCount guard means a repeated bind reuses the layout already inflated instead of
        // adding a second copy.
        if (childCount == 0) LayoutInflater.from(context).inflate(R.layout.view_event_category_section, this, true)
        selectCategoryBtn = findViewById(R.id.selectCategoryBtn)
        selectSectionBtn = findViewById(R.id.selectSectionBtn)
        setCategorySectionSelectedListener(listener)
        // The click lambdas capture this seatMap; a later bind replaces them with ones for the new
        // map.
        selectCategoryBtn.setOnClickListener { showCategoryDialog(seatMap) }
        selectSectionBtn.setOnClickListener { showSeatSectionLevelDialog() }
    }

    fun setCategorySectionSelectedListener(listener: CategorySectionListener) {
        categorySectionListener = listener
    }

    data class DialogItem(
        val name: String, val colorHex: String?
    )

    class CategoryArrayAdapter(
        context: Context, resource: Int, private val itemList: List<DialogItem>
    ) : ArrayAdapter<DialogItem>(context, resource, itemList) {

        /**
         * A recycled row reuses the ViewHolder stored in its tag; a new row is inflated and gets a
         * holder attached, so findViewById runs once per row view.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            val holder: ViewHolder
            if (convertView != null) {
                view = convertView
                holder = convertView.tag as ViewHolder
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_event_category, parent, false)
                holder = ViewHolder(view)
                view.tag = holder
            }

            val data = itemList[position]
            holder.nameView.text = data.name

            // A missing or unparsable colorHex makes parseColor fail, and the catch hides the
            // swatch instead of crashing the list.
            try {
                holder.colorView.run {
                    visibility = View.VISIBLE
                    setBackgroundColor(Color.parseColor(data.colorHex))
                }
            } catch (ex: Exception) {
                // INVISIBLE rather than GONE keeps the swatch's space in the row.
                holder.colorView.visibility = View.INVISIBLE
            }

            return view
        }

        class ViewHolder(view: View) {
            val nameView: TextView = view.findViewById(R.id.categoryName)
            val colorView: View = view.findViewById(R.id.categoryColor)
        }
    }

    interface CategorySectionListener {
        fun onCategorySelected(category: EventSeatMap.SeatSection)
        fun onSectionSelected(section: EventSeatMap.SeatSection.SeatLevel)
    }

    companion object {
        /**
         * Passed as defStyleAttr, so no default style attribute is applied.
         */
        const val DEFAULT_FLAG = 0
    }
}
