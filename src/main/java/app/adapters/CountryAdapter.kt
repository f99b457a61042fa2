/*
 * Lets a spinner show ShopCountry objects by name: the closed spinner and its drop-down list both
 * reuse the base adapter's row view and then overwrite its text.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.model2.ShopCountry

/**
 * Spinner adapter over the country list; each row shows the country's name.
 */
class CountryAdapter(context: Context, countries: List<ShopCountry>) :
    ArrayAdapter<ShopCountry>(context, android.R.layout.simple_spinner_item, countries) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { showName(it, position) }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).also { showName(it, position) }

    /**
     * Replaces the row text the base adapter set; a row that is not a TextView is left as it is,
     * and a null item clears the text.
     */
    private fun showName(view: View, position: Int) {
        (view as? TextView)?.text = getItem(position)?.name
    }
}
