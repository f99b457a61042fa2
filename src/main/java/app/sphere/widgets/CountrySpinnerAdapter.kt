/*
 * Spinner adapter that labels each country by its name; a null item gives a null label.
 */
package app.sphere.widgets

import android.content.Context
import app.model2.ShopCountry

class CountrySpinnerAdapter(context: Context, items: List<ShopCountry>) : BaseSpinnerAdapter<ShopCountry?>(context, items) {
    override fun getLabel(position: Int): String? {
        return getItem(position)?.name
    }
}
