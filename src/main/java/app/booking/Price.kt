/*
 * Represents a money amount with its currency, read from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package app.booking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class Price(
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("currency")
    val currency: String,
) : Parcelable {
    /** The price as shown on a ticket row: currency then amount, e.g. "SGD 25.00". */
    val displayText: String
        get() = "$currency ${amount.toPlainString()}"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * BigDecimal equality includes scale, so 25.0 and 25.00 in the same currency are not equal,
     * and hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Price) return false

        if (amount != other.amount) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "Amount(" +
                "amount=$amount, " +
                "currency=$currency" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the BigDecimal as a serialized object so its exact digits and scale survive;
        // createFromParcel reads it back first, then the currency.
        dest.writeSerializable(amount)
        dest.writeString(currency)
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        /**
         * The cast and !! assume the parcel came from writeToParcel, which writes a BigDecimal and
         * a non-null currency.
         */
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
