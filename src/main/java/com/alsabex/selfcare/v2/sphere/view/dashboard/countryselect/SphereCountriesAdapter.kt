/*
 * Feeds a RecyclerView of countries, each shown with its flag, its name and its rate against
 * baseCurrency. Outside search, a header row sits at position 0 and a footer row follows the last
 * country, so adapter positions are shifted by one. During search only country rows are shown,
 * with no shift. Setting searching swaps displayedCountries between searchResults and allCountries
 * and redraws every row. getFilter returns one SphereCountriesFilter, which is built on first use.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard.countryselect

import app.ui.actions.ActionClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import app.binding.ButtonBindingBase
import app.binding.CountryItemBaseBinding
import app.binding.ListItemCountryHeaderBinding
import app.help2.SectionClickListener
import images.ImageLoader
import app.model2.Country
import app.model2.Currency
import app.model2.Forex
import app.ui.BaseViewHolder

class SphereCountriesAdapter(val onCountrySelected: (Pair<Country, Forex>, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    data class CountryViewHolderData (val country: Country, val forex: Forex) {
    }

    /**
     * Must be set before any country row binds, because buildItem reads it and reading an unset
     * lateinit throws.
     */
    lateinit var baseCurrency: Currency
    var currencyRates: Map<String, Currency>? = null

    val displayedCountries: MutableList<Country> = mutableListOf()
    var allCountries = listOf<Country>()
    /**
     * Assigning allCountries or searchResults alone leaves displayedCountries unchanged. Only the
     * searching setter copies them in.
     */
    var searchResults = listOf<Country>()

    var searching = false
        set(value) {
            field = value
            displayedCountries.clear()
            displayedCountries.addAll(if (value) searchResults else allCountries)
            notifyDataSetChanged()
        }

    private val filterDelegate = lazy { SphereCountriesFilter(this) }
    override fun getFilter(): Filter = filterDelegate.value

    /**
     * With 5 countries and no search this gives 7 rows: the header at 0, countries at 1 to 5 and
     * the footer at 6.
     */
    override fun getItemCount(): Int = if (searching) displayedCountries.size else displayedCountries.size + 2

    override fun getItemViewType(position: Int) = if (searching) {
        ViewTypes.CONTENT.ordinal
    } else when (position) {
        0                           -> ViewTypes.HEADER.ordinal
        displayedCountries.size + 1 -> ViewTypes.FOOTER.ordinal
        else                        -> ViewTypes.CONTENT.ordinal
    }

    /**
     * The unchecked cast lets one call bind every holder type. Outside search, position 3 binds
     * displayedCountries[2], and the header and footer positions are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, fakePosition: Int) {
        holder as BaseViewHolder<Any>
        if (searching) {
            holder.bind(buildItem(fakePosition), fakePosition)
        } else if (fakePosition > 0 && fakePosition < displayedCountries.size + 1) {
            val position = fakePosition - 1
            holder.bind(buildItem(position), position)
        }
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewTypes.HEADER.ordinal -> HeaderViewHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(container.context),
                            R.layout.list_item_country_header, container, false))
            ViewTypes.FOOTER.ordinal -> FooterViewHolder(this, DataBindingUtil.inflate(LayoutInflater.from(container.context),
                    R.layout.list_button_footer_view, container, false))
            else                     -> CountryViewHolder(this, DataBindingUtil.inflate(LayoutInflater.from(container.context),
                    R.layout.item_sphere_country, container, false))
        }
    }

    fun buildItem(position: Int): CountryViewHolderData {
        val selectedCountry = displayedCountries[position]

        // A null rates map or an unknown currency code gives a null rate, which is still passed to
        // Forex.
        val rate: Currency? = currencyRates?.get(selectedCountry.currencyCode)
        val forex = Forex(baseCurrency, rate)

        return CountryViewHolderData(selectedCountry, forex)
    }

    enum class ViewTypes {
        HEADER,
        CONTENT,
        FOOTER
    }

    class CountryViewHolder(private val adapter: SphereCountriesAdapter, binding: CountryItemBaseBinding) : BaseViewHolder<CountryViewHolderData>(binding) {
        override fun bind(item: CountryViewHolderData, position: Int) {
            // The click listener is replaced on each bind so that it carries this row's current
            // item and holder.
            with(binding as CountryItemBaseBinding) {
                ImageLoader.with(flagImage).load(item.country.flagImage.url).centerCrop().into(flagImage)
                nameText.text = item.country.name
                forexText.text = item.forex.describePair()

                with(root) {
                    setOnClickListener(SectionClickListener(adapter, item, this@CountryViewHolder, 1))
                }
            }
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    class HeaderViewHolder(binding: ListItemCountryHeaderBinding) : BaseViewHolder<CountryViewHolderData>(binding) {
        override fun bind(item: CountryViewHolderData, position: Int) {
        }
    }

    class FooterViewHolder(private val adapter: SphereCountriesAdapter, binding: ButtonBindingBase) : BaseViewHolder<CountryViewHolderData>(binding) {
        override fun bind(item: CountryViewHolderData, position: Int) {
        }

        init {
            // The button listener is attached once, when the holder is created, because the
            // footer's bind does nothing.
            binding.root.findViewById<Button>(R.id.settings_button).apply {
                setOnClickListener(ActionClickListener(adapter, 16))
            }
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
