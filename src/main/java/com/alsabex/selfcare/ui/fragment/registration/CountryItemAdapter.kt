/*
 * Lists countries for a RecyclerView in two layouts and provides CountryFilter for search. In
 * compact mode, each row is a country from displayedCountries. Otherwise, a header row comes first
 * and a footer button row last, with the countries between them. update chooses the list and the
 * layout, the footer button switches to the full list, and the filter always leaves the adapter
 * compact.
 */
package com.alsabex.selfcare.ui.fragment.registration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import logging.Logger2
import app.model.CountryInfo

class CountryItemAdapter(
    private val selectedIso: String?,
    val onCountryClick: (CountryInfo, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    companion object {
        const val DEFAULT_INDEX = 0
    }


    /**
     * The ordinals serve as the view type ints: HEADER 0, CONTENT 1, FOOTER 2.
     */
    enum class ViewTypes {
        HEADER, CONTENT, FOOTER
    }

    private val countryFilter: Filter by lazy { CountryFilter(this) }

    /**
     * Compact mode always goes with the full list, and non-compact mode with the top list.
     */
    fun update(showAll: Boolean) {
        this.compact = showAll

        displayedCountries.clear()
        displayedCountries.addAll(if (compact) allCountries else topCountries)

        notifyDataSetChanged()
    }

    /**
     * Starts as true with an empty list, so nothing is shown until update or the filter fills
     * displayedCountries.
     */
    var compact = true
    val displayedCountries = mutableListOf<CountryInfo>()

    var topCountries: List<CountryInfo> = emptyList()
    var allCountries: List<CountryInfo> = emptyList()

    /**
     * Only stores the lists; update must be called to show them.
     */
    fun setCountryList(topCountries: List<CountryInfo>, allCountries: List<CountryInfo>) {
        this.topCountries = topCountries
        this.allCountries = allCountries
    }

    override fun getFilter(): Filter = countryFilter

    override fun getItemCount() = if (compact) {
        displayedCountries.size
    } else {
        // Adds two rows for the header and footer, so 3 top countries give 5 items.
        displayedCountries.size + 2
    }

    override fun getItemViewType(position: Int) = when {
        compact -> ViewTypes.CONTENT.ordinal
        position == 0 -> ViewTypes.HEADER.ordinal
        // With 3 countries, position 0 is the header, positions 1 to 3 are countries, and position
        // 4 is the footer.
        position == displayedCountries.size + 1 -> ViewTypes.FOOTER.ordinal
        else -> ViewTypes.CONTENT.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (compact) {
            val viewHolder = holder as CountryViewHolder
            val country = displayedCountries[position]
            viewHolder.bind(country)
        } else {
            Logger2.tree.debug("binding: $position as ${holder.itemViewType}")

            // Header and footer rows have nothing to bind. Content rows read one index back, so
            // position 1 shows displayedCountries[0].
            if (position <= 0 || position >= displayedCountries.size + 1) {
                //skip
            } else {
                (holder as CountryViewHolder).apply {
                    bind(
                        displayedCountries[position - 1]
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ViewTypes.HEADER.ordinal -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_country_header, parent, false)
            )
            ViewTypes.FOOTER.ordinal -> FooterViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_button_footer_view, parent, false)
            )
            else -> CountryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_country, parent, false)
            )
        }

    /**
     * ViewHolder describing an item view.
     */
    inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @JvmField var country: CountryInfo? = null
        private val nameView = itemView.findViewById<TextView>(R.id.name)
        private val codeLabelView = itemView.findViewById<TextView>(R.id.code_label)
        private val selectedIndicator = itemView.findViewById<ImageView>(R.id.selected_indicator)

        init {
            // hands the bound country and its position to the click callback
            itemView.setOnClickListener {
                // In non-compact mode this position counts the header row, so the first country
                // reports 1.
                country?.let { onCountryClick(it, adapterPosition) }
            }
        }

        fun bind(countryModel: CountryInfo) {
            country = countryModel
            // The indicator is shown only on the row whose ISO equals selectedIso.
            selectedIndicator.visibility = if (selectedIso == country?.iso) {
                View.VISIBLE
            } else {
                View.GONE
            }
            nameView.apply { setText(country?.name) }
            codeLabelView.apply {  setText(country?.codeLabel) }
        }
    }

    inner class HeaderViewHolder(itemVIew: View) : RecyclerView.ViewHolder(itemVIew)

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // the footer button switches the list to all countries
            (itemView.findViewById<View>(R.id.settings_button) as Button).setOnClickListener {
                // Shows all countries in compact mode, which drops the header and footer.
                update(true)
            }
        }
    }
}
