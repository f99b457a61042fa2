/*
 * Gson target holding all countries keyed by string, a list of top-country strings, and the
 * currency set. The setters are private, so only reflection fills these fields, and absent keys
 * stay null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class CountryCatalog {

    @SerializedName("all_countries")
    var allCountries: Map<String, Country>? = null
        private set

    @SerializedName("top_countries")
    var topCountries: List<String>? = null
        private set

    @SerializedName("currencies")
    var currencies: Currencies? = null
        private set

}
