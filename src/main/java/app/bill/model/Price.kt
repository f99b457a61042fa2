/*
 * Price is two strings and two doubles, carried across Android components as a Parcel.
 * writeToParcel writes prefix, amount, postfix and rate in that order, and CREATOR reads them back
 * in the same order. BillHistoryItem embeds two Prices inline through these methods, so this order
 * also fixes that parcel's layout.
 */
package app.bill.model

import android.os.Parcel
import android.os.Parcelable

class Price(
    val prefix: String,
    val amount: Double,
    val postfix: String,
    val rate: Double,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(prefix)
            writeDouble(amount)
            writeString(postfix)
            writeDouble(rate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel): Price {
                // If this order drifted from writeToParcel, every later field of an enclosing
                // BillHistoryItem would be read from the wrong offset.
                return Price(
                    prefix = parcel.readString()!!,
                    amount = parcel.readDouble(),
                    postfix = parcel.readString()!!,
                    rate = parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }
        }
    }
}
