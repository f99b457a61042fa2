/*
 * Gson builds this price from the amount, currency and formatted keys. The CREATOR companion
 * rebuilds it from a parcel, reading in the same order that writeToParcel writes: first the amount
 * as a serialized BigDecimal, then the two strings.
 */
package app.booking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Monetary value with its currency and a preformatted display string.
 */
data class FormattedPrice(
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("formatted")
    val formatted: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FormattedPrice> {
        override fun createFromParcel(parcel: Parcel): FormattedPrice {
            // These reads must match writeToParcel field for field; if one side changes alone, the
            // values land in the wrong fields.
            return FormattedPrice(
                amount = parcel.readSerializable() as BigDecimal,
                currency = parcel.readString()!!,
                formatted = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FormattedPrice?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        // Returns 0 because the contents hold no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(amount)
        parcel.writeString(currency)
        parcel.writeString(formatted)
    }
}
