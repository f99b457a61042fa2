/*
 * Shows a RecyclerView list that mixes section headers with selectable contacts, and narrows it
 * through a ListFilter. items is the list actually shown: it starts as a copy of originalItems and
 * is replaced in full, followed by notifyDataSetChanged, whenever the filter publishes results.
 * getItemViewType maps each item to a RowType id, onCreateViewHolder turns that id into the
 * matching layout and holder, and onBindViewHolder fills the holder, passing contact texts through
 * the filter's highlightMatches.
 */
package com.alsabex.selfcare.ui.contacts.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks5.ClickActionListener
import com.alsabex.selfcare.id.R
import app.ui.contacts.ContactCheckClickListener
import app.contact.model.ContactType
import app.contact.model.ContactViewable
import app.contact.model.ListItem
import app.search.ListFilter

class ContactsBroadcastAdapter(
    private var context: Context,
    originalItems: List<ListItem>,
    @JvmField val selectListener: ContactClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * The ids are the view-type values RecyclerView receives: SECTION is 0 and CONTACT is 1, and
     * onCreateViewHolder compares against them.
     */
    enum class RowType(private val id: Int) {
        SECTION(0), CONTACT(1);

        fun getId(): Int {
            return id
        }
    }

    /**
     * Declared before filter and init, so both the filter's callback and init work on an
     * initialised list.
     */
    @JvmField val items = mutableListOf<ListItem>()

    /**
     * Built over originalItems. Each published result clears items and refills it, and then the
     * whole list is redrawn.
     */
    private val filter = ListFilter(originalItems, object : ListFilter.OnResultsListener {
        override fun onResultsPublished(contactListFiltered: List<ListItem>) {
            items.clear()
            items.addAll(contactListFiltered)
            notifyDataSetChanged()
        }
    })

    init {
        items.clear()
        items.addAll(originalItems)
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any item that is not a ContactType gets the contact row type, not only a ContactViewable,
     * and so receives a ContactViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is ContactType) RowType.SECTION.getId()
        else RowType.CONTACT.getId()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (items[position] is ContactViewable) {
            val contact = items[position] as ContactViewable
            (holder as ContactViewHolder).apply {

                rowView.setOnClickListener(ClickActionListener(this, 1))
                // A name or number that is blank after trimming hides its view; for example, a
                // name of two spaces gives GONE.
                nameText.text = filter.highlightMatches(contact.name)
                nameText.visibility =
                    if (TextUtils.isEmpty(contact.name.trim())) View.GONE else View.VISIBLE

                phoneText.text = filter.highlightMatches(contact.phoneNumber)
                phoneText.visibility =
                    if (TextUtils.isEmpty(contact.phoneNumber.trim())) View.GONE else View.VISIBLE

                // The old listener is detached before isChecked is set, and then a new
                // ContactCheckClickListener for this contact is attached. This way a recycled
                // holder never acts on the contact it showed before.
                checkBox.setOnClickListener(null)
                checkBox.isChecked = contact.isSelected
                checkBox.setOnClickListener(ContactCheckClickListener(contact, this, this@ContactsBroadcastAdapter))

            }
        } else if (items[position] is ContactType) {
            // Section rows show only the type string of their ContactType.
            val contactType = items[position] as ContactType
            (holder as SectionViewHolder).apply {
                sectionNameText.text = contactType.type
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == RowType.SECTION.getId()) {
            SectionViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.contact_section_item,
                    parent, false
                )
            )
        } else {
            ContactViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.contact_broadcast_list_item,
                    parent, false
                )
            )
        }
    }

    class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sectionNameText: TextView =
            itemView.findViewById(R.id.contact_section_name_txt)
    }

    class ContactViewHolder(val rowView: View) : RecyclerView.ViewHolder(rowView) {
        val nameText: TextView =
            rowView.findViewById(R.id.contact_broadcast_item_name_txt)
        val phoneText: TextView =
            rowView.findViewById(R.id.contact_broadcast_item_phone_txt)
        var checkBox: CheckBox = rowView.findViewById(R.id.contact_broadcast_item_status)
    }

    interface ContactClickListener {
        fun onContactSelected(contact: ContactViewable)
    }
}
