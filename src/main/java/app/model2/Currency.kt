/*
 * Models a money amount with a code, a BigDecimal value and a symbol, which Gson can parse from
 * several key aliases. The amount is formatted through CurrencyMappers and carried across Parcels,
 * where text and description may be null.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.alsabex.selfcare.v2.sphere.service.mapper.CurrencyMappers
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Currency(
    @SerializedName(value = "type", alternate = ["code", "postfix"]) val isoCode: String,
    @SerializedName("value") val value: BigDecimal,
    @SerializedName(value = "display_code", alternate = ["prefix"]) val symbol: String,
    @SerializedName("text") val text: String? = null,
    @SerializedName("description") val description: String? = null
) : Parcelable {

    /**
     * With the flag on and code JPY, returns the formatValue output followed by 円. Every other
     * case, including JPY with the flag off, uses DefaultMoneyFormatter.
     */
    fun format(showChineseDenomination: Boolean = false): String {
        return if (showChineseDenomination && isoCode == "JPY") {
            "${formatValue()}円"
        } else CurrencyMappers.DefaultMoneyFormatter().apply(this)
    }

    fun formatValue(): String {
        return CurrencyMappers.ForexMoneyMapper().apply(this)
    }

    /**
     * For example, code USD with value 0 gives false, and so does an empty code with value 10.
     */
    val isPositive: Boolean
        get() = isoCode.isNotEmpty() && value > BigDecimal.ZERO

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(isoCode)
        // The BigDecimal goes through Java serialization and createFromParcel casts it back, so
        // the order code, value, symbol, text, description must stay fixed.
        dest.writeSerializable(value)
        dest.writeString(symbol)
        dest.writeString(text)
        dest.writeString(description)
    }

    class CurrencyCreator : Parcelable.Creator<Currency> {
        /**
         * Code and symbol use !!, so a null in either fails, while text and description may come
         * back null.
         */
        override fun createFromParcel(source: Parcel): Currency = Currency(
            source.readString()!!,
            source.readSerializable() as BigDecimal,
            source.readString()!!,
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<Currency?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = CurrencyCreator()
    }
}
