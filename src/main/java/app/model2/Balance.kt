/*
 * Pairs a card-side and a display-side Currency, which Gson can parse from several alternate key
 * names. Each half is written to and read from an Android Parcel by Currency's own parcel code.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Balance(
    @SerializedName(value = "card_currency", alternate = ["base_currency"]) val cardCurrency: Currency,
    @SerializedName(value = "display_currency", alternate = ["transaction_currency", "destination_currency"]) val displayCurrency: Currency
) : Parcelable {
    /**
     * True only when the display amount is positive (non-empty code and a value above zero) and
     * its code differs from the card's. For example, card SGD with display USD 5 gives true, and
     * display USD 0 gives false.
     */
    val isDifferentCurrency: Boolean
        get() = (displayCurrency.isPositive
                && displayCurrency.isoCode != cardCurrency.isoCode)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The card currency is written first, and createFromParcel reads in the same order, so
     * swapping these lines would swap the two fields on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        cardCurrency.writeToParcel(dest, flags)
        displayCurrency.writeToParcel(dest, flags)
    }

    class BalanceCreator : Parcelable.Creator<Balance> {
        override fun createFromParcel(source: Parcel): Balance {
            return Balance(
                Currency.CREATOR.createFromParcel(source),
                Currency.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<Balance?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Balance> = BalanceCreator()
    }
}
