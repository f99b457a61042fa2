/*
 * Holds a pair of currencies read from JSON and turns base-currency amounts into
 * destination-currency text, or shows the two side by side through the money mappers. When
 * parcelled, each currency is written behind an int flag, so the reading constructor must follow
 * the same base-then-destination order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.alsabex.selfcare.v2.sphere.service.mapper.CurrencyMappers
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode

data class Forex(
    @SerializedName("base_currency")
    private val baseCurrency: Currency? = null,
    @SerializedName("destination_currency")
    val destinationCurrency: Currency? = null
) : Parcelable {

    /**
     * Converts [price] from the base currency into the destination currency
     * and formats it as an approximate amount. Returns an empty string when
     * the destination rate is negative or the base rate is missing or zero.
     */
    fun formatConverted(price: BigDecimal): String {
        // A missing destination currency counts as zero, so the result is a zero amount labelled
        // "-" for code and symbol, not an empty string.
        val dstValue = destinationCurrency?.value ?: BigDecimal.ZERO
        val baseValue = baseCurrency?.value ?: BigDecimal.ZERO
        if (dstValue < BigDecimal.ZERO || baseValue.signum() == 0) {
            return ""
        }
        // The quotient keeps the scale of price times dstValue: for price 10, dst 1 and base 4,
        // the exact 2.5 rounds half-even to 2.
        val value = price.multiply(dstValue).divide(baseValue, RoundingMode.HALF_EVEN)
        return "≈ ${CurrencyMappers.ForexMoneyMapper().apply(
            Currency(
                isoCode = destinationCurrency?.isoCode ?: "-",
                value = value,
                symbol = destinationCurrency?.symbol ?: "-"
            )
        )}"
    }

    fun describePair(): String {
        // Each side falls back to "-" on its own when its currency is absent.
        val baseMoneyText = baseCurrency?.run { CurrencyMappers.MoneyMapper().apply(this) } ?: "-"
        val destinationMoneyText = destinationCurrency?.run { CurrencyMappers.MoneyMapper().apply(this) } ?: "-"
        return "$baseMoneyText ≈ $destinationMoneyText"
    }

    /**
     * Arguments are evaluated in order, so the base flag and currency are read before the
     * destination flag; a zero flag yields null and reads no currency data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run { Currency.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.run { Currency.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (baseCurrency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            baseCurrency.writeToParcel(parcel, flags)
        }
        if (destinationCurrency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            destinationCurrency.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Forex?> = object : Parcelable.Creator<Forex?> {
            override fun createFromParcel(parcel: Parcel): Forex {
                return Forex(parcel)
            }

            override fun newArray(size: Int): Array<Forex?> {
                return arrayOfNulls(size)
            }
        }
    }
}
